package com.daldafen.linkqualityrater.controller;

/**
 * Utility class used to increment progress of a CrawlSession from a Crawler. It must be run in the Swing Event Dispatcher Thread.
 */
final class ProgressIncrementer implements Runnable {

	private Crawler crawler;

	ProgressIncrementer(Crawler crawler) {
		this.crawler = crawler;
	}

	@Override
	public final void run() {
		// Posted through SwingUtilities.invokeLater, so this update runs on the Swing thread.
		this.crawler.session.updateProgress();
	}

}
