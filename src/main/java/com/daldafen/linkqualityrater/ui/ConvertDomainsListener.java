/*
 * Reduces the loaded link list to one entry per domain, then pushes the shorter list to the table
 * and the progress bar.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.tools.FileTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConvertDomainsListener implements ActionListener{
    private MainMenu menu;
    
    ConvertDomainsListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
    	CrawlSession controller = menu.mainUI.controller;
		System.out.println("<convertLinksToDomains<<<<");
		System.out.println("LinkSet : " + controller.pages.size());
		// The controller's list is replaced rather than edited, so the table model must be pointed
		// at the new list before the table refresh.
		controller.pages = FileTools.deduplicateByDomain(controller.pages);
		controller.pageTableModel.setRows(controller.pages);
		// The progress maximum follows the new count: 500 links spread over 120 domains gives a
		// maximum of 120.
		controller.ui.getProgressBar().setMaximum(controller.pages.size());
		
		System.out.println("LinkSet : " + controller.pages.size());
		controller.pageTableModel.fireTableDataChanged();
    }
}
