/*
 * Builds and shows a new about dialog, owned by the main window, each time the About menu item
 * fires.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.ui.dialogs.AboutDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutListener implements ActionListener{
    private MainMenu menu;
    
    AboutListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        AboutDialog about = new AboutDialog(menu.mainUI);
        about.setVisible(true);
    }
}
