/*
 * Rebuilds the statistics of the current crawl session: it clears the stored statistics first,
 * then asks the session to show them again.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegenerateStatsListener implements ActionListener{
    private MainMenu menu;
    
    RegenerateStatsListener(MainMenu mn){
        menu = mn;
    }
    
    @Override
        public final void actionPerformed(ActionEvent event){
        menu.mainUI.controller.clearStatistics();
        menu.mainUI.controller.showStatistics();
    }
}
