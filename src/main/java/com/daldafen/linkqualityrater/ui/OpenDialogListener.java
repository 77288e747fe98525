/*
 * Shows an OpenDialog for the main UI, then calls updateProgress once the dialog constructor
 * returns, so progress reflects any state that constructor changed.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.ui.dialogs.OpenDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Open dialog
 *
 */
final class OpenDialogListener implements ActionListener {
	private MainUI mainUI;

	OpenDialogListener(MainUI ui){
		super();
		this.mainUI = ui;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		new OpenDialog(this.mainUI);
		this.mainUI.updateProgress();
	}
	
}
