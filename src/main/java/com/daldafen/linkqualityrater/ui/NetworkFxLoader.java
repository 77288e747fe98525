/*
 * Swing-thread runnable that creates a JFXPanel and queues CountryChartTask on the JavaFX thread
 * with that panel and the tab.
 */
package com.daldafen.linkqualityrater.ui;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

final class NetworkFxLoader implements Runnable {
	private TabStatistics statistics;

	NetworkFxLoader(TabStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void run() {
		// Creating the JFXPanel starts the JavaFX runtime, so it must come before
		// Platform.runLater.
		JFXPanel panel = new JFXPanel();
		Platform.runLater(new CountryChartTask(this.statistics, panel));
	}
}
