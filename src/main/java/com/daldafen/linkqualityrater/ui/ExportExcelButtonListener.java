package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener forwarding an action to the menu bar of the MainUI
 *
 */
final class ExportExcelButtonListener implements ActionListener{
	private MainUI mainUI;

	ExportExcelButtonListener(MainUI mui){
		super();
		this.mainUI = mui;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		// Exports the Excel report through the menu bar. The event is not inspected.
		this.mainUI.menuBar.exportExcel();
	}
	
}
