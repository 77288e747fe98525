package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VersionDialogContinueListener implements ActionListener
{
	private VersionDialog frame;


	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	VersionDialogContinueListener(VersionDialog frame)
	{
		this.frame = frame;
	}

	// ---------//
	//  ACTION  //
	// ---------//	

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Only hides the dialog. Unlike the update button, the application keeps running.
		this.frame.setVisible(false);
	}

}
