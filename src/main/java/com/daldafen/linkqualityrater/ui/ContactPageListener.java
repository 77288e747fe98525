/*
 * Opens, in the default browser, the value in model column 22 of the row that the shared
 * PopupMouseHandler reports through getModelRow, via LinkTable.openBrowser.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the contact page item
 *
 */
final class ContactPageListener implements ActionListener{
	private LinkTable table;
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	ContactPageListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.table	= table;
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// The cast needs a String or null; a null reaches new URI inside openBrowser, whose
		// NullPointerException is swallowed there.
		LinkTable.openBrowser((String)this.controller.pageTableModel.getValueAt(this.popupListener.getModelRow(), 22));
	}
}
