/*
 * Fills the details panel when a link table row is left-clicked. It reads the row's model cells
 * and gathers the links whose destination equals the row's URL. It then builds a rows array with
 * one Follow/NoFollow row per link, followed by the rowLabels rows, and hands it, the current URL
 * and the button states to the details view before MainUI rebuilds the panel.
 */
package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.PageTableModel;
import com.daldafen.linkqualityrater.ui.LinkTable;
import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

public final class UrlMouseListener implements MouseListener {
	private MainUI mainUI;
	private LinkTable linkTable;
	private PageTableModel tableModel;
	private String selectedUrl;
	/**
	 * The model index is for reading cells and writing the status. The view index is for restoring
	 * the selection, and the two differ once the table is sorted or filtered.
	 */
	private int selectedModelRow;
	private int selectedViewRow;
	private ArrayList<Link> matchingLinks;
	private String[] detailValues;

	public UrlMouseListener(MainUI mainUI) {
		this.mainUI = mainUI;
		this.linkTable = mainUI.getUrlTable();
		this.tableModel = mainUI.controller.pageTableModel;
		this.matchingLinks = new ArrayList<>();
	}

	/**
	 * Appending "" turns a null cell into the text "null", which updateButtonStates checks; any
	 * exception from the model gives "-".
	 */
	private String getCellValue(int index) {
		try {
			return this.tableModel.getValueAt(this.selectedModelRow, index) + "";
		} catch (Exception e) {
		}
		return "-";
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if ((e.getButton() == MouseEvent.BUTTON1) && (this.linkTable.getRowCount() > 0)) {
			try {
				this.selectedModelRow = this.linkTable.convertRowIndexToModel(this.linkTable.getSelectedRow());
				this.selectedViewRow = this.linkTable.getSelectedRow();
				this.matchingLinks.clear();
				// Model column 2 holds the URL, which is matched to each link's destination with
				// exact String equality.
				this.selectedUrl = ((String) this.linkTable.getModel().getValueAt(this.selectedModelRow, 2));
				for (Link link : this.mainUI.controller.getLinks()) {
					if (link.getDestinationUrl().equals(this.selectedUrl)) {
						this.matchingLinks.add(link);
					}
				}

				this.mainUI.getDetailControls().setSelectedRow(this.selectedModelRow);
				this.mainUI.getDetailControls().getValueCombo().setSelectedItem(getCellValue(3));
				selectRow();

				// Holds 38 values, one per rowLabels entry in order, with "" for the HTML header
				// rows. Model columns 21 to 23 are out of order so that 23 lands on Script, and 21
				// and 22 on the two Contact "---" rows.
				this.detailValues = new String[] { "", this.getCellValue(2), this.getCellValue(3),
								this.getCellValue(4), this.getCellValue(5), this.getCellValue(6),
								"", this.getCellValue(7), this.getCellValue(8),
								this.getCellValue(9), this.getCellValue(10), this.getCellValue(11),
								this.getCellValue(12), this.getCellValue(13), this.getCellValue(14),
								this.getCellValue(15), this.getCellValue(16),
								"", this.getCellValue(17), this.getCellValue(18), this.getCellValue(19),
								this.getCellValue(20), this.getCellValue(23),
								"", this.getCellValue(21), this.getCellValue(22), "",
								this.getCellValue(24), this.getCellValue(25), this.getCellValue(26),
								this.getCellValue(27), this.getCellValue(28), this.getCellValue(29),
								this.getCellValue(30), this.getCellValue(31), this.getCellValue(32),
								this.getCellValue(33), this.getCellValue(34) };
				// 39 is one header row plus 38 labelled rows. With 2 matching links, rows 1 and 2
				// hold them and the labels start at row 3.
				String[][] newRows = new String[this.matchingLinks.size() + 39][2];

				newRows[0][0] = "<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Liens</body></html>";
				if (this.matchingLinks.size() > 0)
					newRows[0][1] = (this.matchingLinks.size() + " liens trouvés");
				else {
					newRows[0][1] = ("Pas de liens vers le domaine spécifié");
				}
				// When no target domain is set, this message replaces the link count.
				if (this.mainUI.controller.baseUrl == null) {
					newRows[0][1] = "Vous n'avez pas spécifié un domaine cible";
				}

				for (int i = 0; i < this.matchingLinks.size(); i++) {
					if (this.matchingLinks.get(i).isFollow())
						newRows[(i + 1)][0] = "Follow";
					else {
						newRows[(i + 1)][0] = "NoFollow";
					}
					newRows[(i + 1)][1] = this.matchingLinks.get(i).getAnchor();
				}

				// label indexes rowLabels, and row is the target row just past the link rows.
				int label = 0;
				int row = this.matchingLinks.size() + 1;

				for (String value : this.detailValues) {
					newRows[row][0] = UrlDetailsView.rowLabels[label];
					newRows[row][1] = value;
					label++;
					row++;
				}

				this.mainUI.getDetailControls().setRows(newRows);

				// getCellValue never returns null, so after a click the site and info buttons are
				// enabled.
				this.mainUI.getDetailControls().setCurrentUrl(this.getCellValue(17));
				this.mainUI.getDetailControls().disableButtons();
				this.mainUI.getDetailControls().updateButtonStates();
				this.mainUI.getDetailControls().getValueCombo().setSelectedItem(getCellValue(2));

				this.mainUI.resetDetailsPanel();
				this.mainUI.getMessagePanel().appendLine(this.getCellValue(17));
			} catch (ArrayIndexOutOfBoundsException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public final void mouseEntered(MouseEvent mouseEvent) {
	}

	@Override
	public final void mouseExited(MouseEvent mouseEvent) {
	}

	@Override
	public final void mousePressed(MouseEvent mouseEvent) {
	}

	@Override
	public final void mouseReleased(MouseEvent mouseEvent) {
	}

	/**
	 * Uses the view index because setRowSelectionInterval works in view coordinates.
	 */
	public final void selectRow() {
		this.mainUI.getUrlTable().setRowSelectionInterval(this.selectedViewRow, this.selectedViewRow);
	}
}
