/*
 * Writes the status picked in the details combo to model column 3 of the selected link row and to
 * the details rows. It then rebuilds the details panel and selects the link table row again.
 */
package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener implements ActionListener {
	private UrlDetailsView panel;
	private final MainUI mainUI;

	ComboSelectionListener(UrlDetailsView panel, MainUI mainUI) {
		this.panel = panel;

		this.mainUI = mainUI;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.mainUI.controller.pageTableModel.setValueAt(this.panel.valueCombo.getSelectedItem().toString(),
				this.panel.selectedRow, 3);
		this.mainUI.controller.pageTableModel.fireTableDataChanged();
		this.panel.rows[1][1] = this.panel.valueCombo.getSelectedItem().toString();
		this.mainUI.resetDetailsPanel();
		// fireTableDataChanged clears a JTable's selection, so the view row saved by
		// UrlMouseListener is selected again.
		this.mainUI.getUrlMouseListener().selectRow();
	}
}
