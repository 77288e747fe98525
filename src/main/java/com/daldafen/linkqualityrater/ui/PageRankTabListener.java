/*
 * Switches the statistics view to the PageRank panel by hiding every panel first, then showing
 * only pageRankPanel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageRankTabListener implements ActionListener {
	
	private TabStatistics statistics;
	
	PageRankTabListener(TabStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		statistics.hideAllPanels();
		statistics.pageRankPanel.setVisible(true);
	}
		
}
