/*
 * Forwards Browse button clicks to the dialog's chooseFile, which runs the file chooser on the
 * event thread and fills in the dialog's file fields.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogBrowseListener implements ActionListener
{
	private OpenDialog dialog;

	// -----------------//
	//   CONSTRUCTEUR   //		
	// -----------------//	

	OpenDialogBrowseListener(OpenDialog dialog)
	{
		this.dialog = dialog;
	}

	// ---------//
	//  ACTION  //		
	// ---------//

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		dialog.chooseFile();
	}//actionPerformed


}
