/*
 * Swing-thread runnable that creates a JFXPanel and queues StatusChartTask on the JavaFX thread
 * with that panel and the tab.
 */
package com.daldafen.linkqualityrater.ui;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

final class StatusFxLoader implements Runnable {
	private TabStatistics statistics;

	StatusFxLoader(TabStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void run() {
		// Creating the JFXPanel starts the JavaFX runtime before the task is queued on it.
		JFXPanel panel = new JFXPanel();
		Platform.runLater(new StatusChartTask(this.statistics, panel));
	}
}
