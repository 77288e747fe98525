/*
 * Opens a CSV link list through MainMenu.openFile(true), which applies the CSV filter, then
 * refreshes the main window's progress display.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenCsvListener implements ActionListener{
    private MainMenu menu;
    
    OpenCsvListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        menu.openFile(true);
        menu.mainUI.updateProgress();
    }
}
