/*
 * Swing-thread runnable that creates a JFXPanel and queues PageRankChartTask on the JavaFX thread.
 * The task receives the tab, the link model and the panel.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.model.StatsTableModel;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

final class PageRankFxLoader implements Runnable {
	private TabStatistics statistics;
	private final StatsTableModel linkData;

	PageRankFxLoader(TabStatistics statistics, StatsTableModel linkData) {
		this.statistics = statistics;
		this.linkData = linkData;
	}
	
	@Override
	public final void run() {
		// Creating the JFXPanel starts the JavaFX runtime, so it must come before
		// Platform.runLater.
		JFXPanel panel = new JFXPanel();
		Platform.runLater(new PageRankChartTask(this.statistics, linkData, panel));
	}
}
