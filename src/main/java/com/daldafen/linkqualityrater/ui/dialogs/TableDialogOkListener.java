/*
 * Hides the table dialog when Ok is pressed; because that dialog is modal, hiding it releases the
 * setVisible(true) call still waiting in its constructor.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableDialogOkListener implements ActionListener
{
	private TableDialog dialog;


	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	TableDialogOkListener(TableDialog dialog)
	{
		this.dialog = dialog;
	}


	// ---------//
	//  ACTION  //
	// ---------//	

	public final void actionPerformed(ActionEvent e)
	{
		this.dialog.setVisible(false);
	}


}
