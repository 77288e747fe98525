/*
 * Builds a Google "info:" query from the value in model column 18 of the row given by the shared
 * PopupMouseHandler, and opens it with LinkTable.openBrowser.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the GoogleInfoSearch menu item
 *
 */
final class GoogleInfoSearchListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	GoogleInfoSearchListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// String concatenation turns a null cell into the text null; a value with spaces makes new
		// URI fail and openBrowser only prints the stack trace.
		LinkTable.openBrowser("https://www.google.fr/search?q=info:"+this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 18));
	}
	
}
