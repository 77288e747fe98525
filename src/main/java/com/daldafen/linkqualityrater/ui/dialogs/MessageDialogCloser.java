package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the given MessageDialog when its button fires. The dialog is hidden, not disposed.
 */
final class MessageDialogCloser implements ActionListener
{

	private MessageDialog frame;
	
	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	
	
	MessageDialogCloser(MessageDialog frame)
	{
		this.frame = frame;
	}

	// ---------//
	//  ACTION  //
	// ---------//	
	
	public final void actionPerformed(ActionEvent event)
	{
		this.frame.dispose();
	}



}
