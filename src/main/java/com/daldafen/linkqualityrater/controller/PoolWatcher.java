/*
 * Waits on its own thread for the crawl pool to terminate, awaiting in 10-second slices, then
 * calls notifyFinished; if its thread is interrupted it forces shutdownNow and keeps waiting for
 * termination.
 */
package com.daldafen.linkqualityrater.controller;

import java.util.concurrent.TimeUnit;

final class PoolWatcher implements Runnable {
    private CrawlExecutor executor;

	PoolWatcher(CrawlExecutor executor) {
		this.executor = executor;
	}
	@Override
	public final void run() {
		while(!executor.pool.isTerminated()) {
			if(!Thread.currentThread().isInterrupted()) {
				try {
					System.out.println("isTerminated? ");		    			 
					executor.pool.awaitTermination(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					System.out.println("InterruptedException poolcrawlers");
					e.printStackTrace();
				}
			} else {
				executor.pool.shutdownNow();
				
			}
		}
		executor.notifyFinished();
	}	
}
