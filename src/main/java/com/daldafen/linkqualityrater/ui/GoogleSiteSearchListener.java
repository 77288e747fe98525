/*
 * Opens a Google "site:" search on the value in model column 18 for the row given by the shared
 * PopupMouseHandler.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the GoogleSiteSearch menu item
 *
 */
final class GoogleSiteSearchListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	GoogleSiteSearchListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// A value with spaces or other characters not allowed in a URI makes new URI fail, and
		// openBrowser then only prints the URISyntaxException.
		LinkTable.openBrowser("https://www.google.fr/search?q=site:"+this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 18));
	}
	
}
