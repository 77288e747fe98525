/*
 * Handles the update button of the version notice: it asks Tools to open the Java download page in
 * a browser, hides the dialog and then ends the program.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VersionDialogUpdateListener implements ActionListener
{
	private VersionDialog dialog;


	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	VersionDialogUpdateListener(VersionDialog dialog)
	{
		this.dialog = dialog;
	}

	// ---------//
	//  ACTION  //
	// ---------//	

	@Override
	public final void actionPerformed(ActionEvent event){
		Tools.openInBrowser("http://www.oracle.com/technetwork/java/javase/downloads/jre8-downloads-2133155.html");
		this.dialog.setVisible(false);
		// Ends the JVM with status 0 whatever other windows are open.
		System.exit(0);
	}

}
