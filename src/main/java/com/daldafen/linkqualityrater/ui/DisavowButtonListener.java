package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener forwarding an action to the menu bar of the MainUI
 *
 */
final class DisavowButtonListener implements ActionListener{
	private MainUI mainUI;

	DisavowButtonListener(MainUI mui){
		super();
		this.mainUI = mui;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// Writes the disavow file of the selection through the menu bar. The event is not inspected.
		this.mainUI.menuBar.exportDisavow();
	}
	
}
