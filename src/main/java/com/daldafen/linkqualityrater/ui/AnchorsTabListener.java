/*
 * Switches the statistics view to the anchors panel when its tab button fires, hiding the other
 * panels first.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnchorsTabListener implements ActionListener {
	private TabStatistics tabStats;

	AnchorsTabListener(TabStatistics tabStats) {
		this.tabStats = tabStats;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Hiding every panel first means only the anchors panel stays visible.
		tabStats.hideAllPanels();
		tabStats.anchorsPanel.setVisible(true);
	}
}
