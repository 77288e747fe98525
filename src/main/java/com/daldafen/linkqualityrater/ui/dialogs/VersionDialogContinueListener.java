/*
 * Hides the version notice when the user chooses to continue without charts; the dialog is hidden
 * rather than disposed, and the program keeps running.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VersionDialogContinueListener implements ActionListener
{
	private VersionDialog dialog;


	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	VersionDialogContinueListener(VersionDialog dialog)
	{
		this.dialog = dialog;
	}

	// ---------//
	//  ACTION  //
	// ---------//	

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		this.dialog.setVisible(false);
	}

}
