/*
 * Switches the statistics view to the network detection panel when its tab button fires, hiding
 * the other panels first.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NetworkTabListener implements ActionListener {
	private TabStatistics tabStats;

	NetworkTabListener(TabStatistics tabStats) {
		this.tabStats = tabStats;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Hiding every panel first means only the network panel is shown afterwards.
		this.tabStats.hideAllPanels();
		this.tabStats.networkPanel.setVisible(true);
	}
}
