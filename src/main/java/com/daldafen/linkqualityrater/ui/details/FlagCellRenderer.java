/*
 * Renders the details value column. It turns the country row's trailing code into a flag icon
 * beside the remaining text, and every other cell keeps the default rendering.
 */
package com.daldafen.linkqualityrater.ui.details;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ressourceslqr.img.Img;

public final class FlagCellRenderer extends DefaultTableCellRenderer {
	private Component renderedComponent;

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		this.renderedComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
				column);
		// Country row: the value ends with the country code, shown as a flag icon
		if (row == 29) {
			if ((column == 1) && (value != "-") && (!value.toString().equals("---"))) {
				// With no space, lastIndexOf gives -1 and substring throws; with no matching
				// image, getResource gives null and ImageIcon throws. Either way the empty catch
				// falls through to the default component.
				try {
					// For "France FR", indexOfSpace is 6, shortCode is "fr", and the label shows
					// "France" with flags/fr.png.
					int indexOfSpace = value.toString().lastIndexOf(" ");
					String shortCode = value.toString().substring(indexOfSpace).toLowerCase().trim();
					String cleanValue = value.toString().substring(0, indexOfSpace);
					ImageIcon icon = new ImageIcon(Img.class.getResource("flags/" + shortCode + ".png"));
					return new JLabel(cleanValue, icon, SwingConstants.LEFT);
				} catch (Exception e) {
				}
			}
		}

		return this.renderedComponent;
	}
}
