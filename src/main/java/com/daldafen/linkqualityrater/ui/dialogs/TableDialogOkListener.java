package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableDialogOkListener implements ActionListener
{
	private TableDialog frame;


	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	TableDialogOkListener(TableDialog frame)
	{
		this.frame = frame;
	}


	// ---------//
	//  ACTION  //
	// ---------//	

	public final void actionPerformed(ActionEvent e)
	{
		// Hiding the modal dialog releases the blocking setVisible(true) in its constructor.
		this.frame.setVisible(false);
	}


}
