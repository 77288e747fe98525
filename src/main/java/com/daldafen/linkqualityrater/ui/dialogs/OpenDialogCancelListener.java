/*
 * Closes the import dialog on Cancel by dispatching a WINDOW_CLOSING event instead of disposing it
 * directly, so the dialog's DISPOSE_ON_CLOSE setting handles it just as it handles the title-bar
 * close.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

//LISTENERS

final class OpenDialogCancelListener implements ActionListener
{
		
		private OpenDialog dialog;
		
		
		
		// Constructeur
		
		OpenDialogCancelListener(OpenDialog dialog)
		{
			this.dialog = dialog;
		}
		
		// Action
		
		
		@Override
		public final void actionPerformed(ActionEvent e) 
			{
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		}//actionPerformed
		
		
	}//classe OpenDialogCancelListener
