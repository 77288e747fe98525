/*
 * Searches Google for the value in model column 7 of the row given by the shared
 * PopupMouseHandler, UTF-8 URL-encoding it before LinkTable.openBrowser opens the result.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Listener for the Google Title menu item
 *
 */
final class GoogleTitleSearchListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	GoogleTitleSearchListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		try {
			// Encoding turns "A & B" into A+%26+B so the URI parses; a null cell makes toString
			// throw, and the catch below leaves the click with no effect.
			LinkTable.openBrowser("https://www.google.fr/search?q="+URLEncoder.encode(this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 7).toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NullPointerException e2) {
			//ignored
		}
		
	}
	
}
