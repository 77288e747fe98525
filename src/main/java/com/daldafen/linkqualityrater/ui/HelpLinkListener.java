package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for opening a link in the default web browser
 *
 */
final class HelpLinkListener implements ActionListener{

	HelpLinkListener(MainUI mainUI){
		super();
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// Opens a fixed help page. The MainUI argument is accepted but not stored.
		Tools.openInBrowser("http://www.vendor.example/product/lp.php");
	}
	
}
