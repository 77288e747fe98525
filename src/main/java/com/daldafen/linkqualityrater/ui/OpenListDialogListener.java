/*
 * Shows the list-opening dialog through MainMenu.openListDialog, then refreshes the main window's
 * progress display once that call returns.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenListDialogListener implements ActionListener{
    private MainMenu menu;
    
    OpenListDialogListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        menu.openListDialog();
        menu.mainUI.updateProgress();
    }
}
