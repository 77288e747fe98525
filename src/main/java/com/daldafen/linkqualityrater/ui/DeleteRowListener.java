package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the delete row menu item
 *
 */
final class DeleteRowListener implements ActionListener{
	private final CrawlSession controller;
	private final PopupMouseHandler popupListener;
	
	DeleteRowListener(LinkTable table, CrawlSession controller, PopupMouseHandler popupListener){
		this.controller = controller;
		this.popupListener = popupListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// The row is flagged with true in column 0 before removeUnwantedPages runs. Both steps sit
		// between onCrawlStarted and onCrawlFinished.
		this.controller.ui.onCrawlStarted();
		this.controller.pageTableModel.setValueAt(true, this.popupListener.getModelRow(), 0);
		this.controller.removeUnwantedPages();
		this.controller.ui.onCrawlFinished();
	}
}
