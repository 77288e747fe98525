package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes of the given MessageDialog when its button fires.
 */
final class MessageDialogCloser implements ActionListener
{

	private MessageDialog dialog;
	
	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	
	
	MessageDialogCloser(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	// ---------//
	//  ACTION  //
	// ---------//	
	
	public final void actionPerformed(ActionEvent event)
	{
		this.dialog.dispose();
	}



}
