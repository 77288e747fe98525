/*
 * Shows the crawl's link records in a sortable, single-row-selection table inside a scroll pane;
 * configureTable builds and attaches the table, so it must run before the panel is shown.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class LinksPanel extends JPanel {
	
	private JTable linksTable;
	
	public final void configureTable(CrawlSession controller) {
		linksTable = new JTable();
		linksTable.setModel(controller.linkTableModel);
		linksTable.setFillsViewportHeight(true);
		linksTable.setRowSelectionAllowed(true);
		linksTable.setColumnSelectionAllowed(false);
		linksTable.setAutoCreateRowSorter(true);
		// With auto-resize off, the preferred widths below are kept and the scroll pane scrolls
		// sideways; the model must have at least six columns, or getColumn throws.
		linksTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		linksTable.getColumnModel().getColumn(0).setPreferredWidth(250);
		linksTable.getColumnModel().getColumn(1).setPreferredWidth(300);
		linksTable.getColumnModel().getColumn(2).setPreferredWidth(300);
		linksTable.getColumnModel().getColumn(3).setPreferredWidth(50);
		linksTable.getColumnModel().getColumn(4).setPreferredWidth(50);
		linksTable.getColumnModel().getColumn(5).setPreferredWidth(250);
		
		setLayout(new BorderLayout());
	    add(new JScrollPane(linksTable), BorderLayout.CENTER);
	}
	
}
