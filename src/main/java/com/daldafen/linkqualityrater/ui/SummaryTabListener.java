/*
 * Switches the statistics view to the summary panel by hiding every panel first, then showing only
 * summaryPanel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SummaryTabListener implements ActionListener {
	
	private TabStatistics statistics;
	
	SummaryTabListener(TabStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		statistics.hideAllPanels();
		statistics.summaryPanel.setVisible(true);
	}
		
}
