/*
 * Forwards the disavow menu action to MainMenu.exportDisavow, which checks for manually checked
 * links and then writes the file.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisavowExportListener implements ActionListener {
   private MainMenu menu;
   
    DisavowExportListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
    	menu.exportDisavow();
   }
}
