/*
 * Re-crawls only the links marked for manual check: it resets them, refreshes the table, then
 * starts a crawl in links-only mode.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.LinkRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecrawlSelectionListener implements ActionListener{
    private MainMenu menu;
    
    RecrawlSelectionListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        menu.mainUI.onCrawlStarted();
        menu.mainUI.getProgressBar().setValue(0);
        
        CrawlSession crawlSession = menu.mainUI.controller;
        for(LinkRecord rec : crawlSession.pages) {	
    		if(rec.isManualCheck()) {
    			rec.reset();
    		}    		
    	}
        
        crawlSession.pageTableModel.fireTableDataChanged();
        // Links-only mode is switched on just for this startCrawl call and is cleared as soon as
        // that call returns.
        crawlSession.setLinksOnly(true);
    	crawlSession.startCrawl();
    	
    	crawlSession.setLinksOnly(false);
    }
}
