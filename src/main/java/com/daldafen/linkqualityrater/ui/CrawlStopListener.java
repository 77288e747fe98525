package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.ui.dialogs.MessageDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Listener stopping the crawl on the MainUI
 *
 */
final class CrawlStopListener implements ActionListener{
	private MainUI mainUI;

	CrawlStopListener(MainUI mui){
		super();
		this.mainUI = mui;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		//controller
		this.mainUI.controller.stopCrawl();
		CrawlSession controller = this.mainUI.controller;
		System.out.println("\n* crawlStopped");
		// The status "Stop" is written to the message panel.
		controller.ui.getMessagePanel().appendLine("Stop");
		//dialog info
		new MessageDialog(new JFrame(), "Crawl fini", "<html><body styl='text-align:center'>Crawl arreté.<br>On attend que les crawlers actifs finissent ...</body></html>");
	}
	
}
