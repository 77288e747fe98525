/*
 * On the close-list menu action, asks the main window to stop crawling and then refreshes its
 * progress display, in that order.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListListener implements ActionListener{
    private MainMenu menu;
    
    CloseListListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        menu.mainUI.stopCrawl();
        menu.mainUI.updateProgress();
    }
}
