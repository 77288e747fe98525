package com.daldafen.linkqualityrater.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

//LISTENERS

final class OpenDialogCancelListener implements ActionListener
{
		
		private OpenDialog frame;
		
		
		
		// Constructeur
		
		OpenDialogCancelListener(OpenDialog frame)
		{
			this.frame = frame;
		}
		
		// Action
		
		
		@Override
		public final void actionPerformed(ActionEvent e) 
			{
			// Fires WINDOW_CLOSING so DISPOSE_ON_CLOSE applies, the same as closing from the title
			// bar.
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		}//actionPerformed
		
		
	}//classe OpenDialogCancelListener
