/*
 * Switches the statistics view to the analysis panel when its tab button fires, hiding the other
 * panels first.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnalysisTabListener implements ActionListener {
	private TabStatistics tabStats;

	AnalysisTabListener(TabStatistics tabStats) {
		this.tabStats = tabStats;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Hiding every panel first leaves the analysis panel as the only one shown.
		this.tabStats.hideAllPanels();
		this.tabStats.analysisPanel.setVisible(true);
	}
}
