/*
 * Starts a crawl by delegating to MainUI.startCrawl each time the button fires; the event is
 * ignored.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener starting the crawl on the MainUI
 *
 */
final class StartButtonListener implements ActionListener{
	private MainUI mainUI;

	StartButtonListener(MainUI mui){
		super();
		this.mainUI = mui;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		this.mainUI.startCrawl();
	}
	
}
