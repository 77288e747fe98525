package com.daldafen.linkqualityrater.ui.table;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ressourceslqr.img.Img;

/**
 * Cell renderer for the status column.
 */
public final class StatusCellRenderer extends DefaultTableCellRenderer {

	private JLabel label;
	private ImageIcon neutralIcon;
	private ImageIcon uncheckedIcon;
	private ImageIcon safeIcon;
	private ImageIcon suspectIcon;
	private ImageIcon riskyIcon;

	/**
	 * The DefaultTableCellRenderer label is set again on every call for the current cell: text,
	 * colours and focus border.
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex,
			int vColIndex) {

		// Always reuse the single label of the DefaultTableCellRenderer
		this.label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);

		// Icons are loaded on the first call
		if (this.neutralIcon == null) {
			// Each image is looked up next to the Img class, so every file must be present there
			// or the icon cannot be built.
			this.neutralIcon = new ImageIcon(Img.class.getResource("not-checked.png"));
			this.uncheckedIcon = new ImageIcon(Img.class.getResource("not-checked-1.png"));
			this.safeIcon = new ImageIcon(Img.class.getResource("no-danger.png"));
			this.suspectIcon = new ImageIcon(Img.class.getResource("suspect.png"));
			this.riskyIcon = new ImageIcon(Img.class.getResource("risky.png"));
		}

		// Status text is matched exactly, accents included. Any text that matches no case gets the
		// neutral icon.
		this.label.setIcon(null);
		if (value == null)
			return this.label;
		else if (value.equals("Non traité") || value.equals("Timeout") || value.equals("Indisponible"))
			this.label.setIcon(this.uncheckedIcon);
		else if (value.equals("0 - Sans danger") || value.equals("0 - Pas de lien") || value.equals("0 - Lien nofollow")
				|| value.equals("0 - Page non indexable"))
			this.label.setIcon(this.safeIcon);
		else if (value.equals("1 - A contrôler"))
			this.label.setIcon(this.suspectIcon);
		else if (value.equals("2 - A contrôler ++"))
			this.label.setIcon(this.riskyIcon);
		else
			this.label.setIcon(this.neutralIcon);

		return this.label;

	}
}
