package com.daldafen.linkqualityrater.controller;

/**
 * Utility class that checks whether a Crawler has exceeded its time budget.
 */
final class TimeoutChecker implements Runnable {

    private Crawler crawler;

    TimeoutChecker(Crawler crawler) {
        this.crawler = crawler;
    }

    @Override
    public final void run() {
        // Performs one elapsed-time check, on the thread started at crawl start.
        this.crawler.checkElapsedTime();
    }

}
