/*
 * Opens, in the default browser, the URL held in model column 2 of the row given by the shared
 * PopupMouseHandler.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the OpenLink menu item
 *
 */
final class OpenLinkListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	OpenLinkListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// The cast needs a String or null; a null reaches new URI in openBrowser, whose
		// NullPointerException is swallowed there.
		LinkTable.openBrowser((String)this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 2));
	}
}
