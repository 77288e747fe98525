/*
 * Ends the current edit of the given BrowserCellEditor by calling fireEditingStopped on every
 * action, without inspecting the event.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for a cell editor (open link)
 *
 */
final class CellEditorStopListener implements ActionListener{
	private BrowserCellEditor editor;

	CellEditorStopListener(BrowserCellEditor editor) {
		super();
		this.editor = editor;
	}
	
	@Override public final void actionPerformed(ActionEvent e){
		editor.fireEditingStopped();
	}
	
}
