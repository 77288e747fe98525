package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for opening a link in the default web browser
 *
 */
final class OpenUrlListener implements ActionListener{
	private final String url;

	OpenUrlListener(MainUI mainUI, String url){
		super();
		this.url = url;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// Opens the URL fixed at construction. The MainUI argument is not stored.
		Tools.openInBrowser(this.url);
	}
	
}
