/*
 * Opens a Google search whose query is the raw value of model column 18 for the row reported by
 * the shared PopupMouseHandler, through LinkTable.openBrowser.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Google NDD item
 *
 */
final class GoogleSearchListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	GoogleSearchListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// The value is appended without URL encoding, unlike GoogleTitleSearchListener; a null
		// cell becomes the text null in the query.
		LinkTable.openBrowser("https://www.google.fr/search?q="+this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 18));
	}
	
}
