package com.daldafen.linkqualityrater.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
*
* Button Cell Renderer
* Used for fancy icons-features in the table
* 
*/
public final class ButtonCellRenderer extends JButton implements TableCellRenderer {
	
	/**
	 * Constructor, makes the button paint its background
	 */
	public ButtonCellRenderer() {
		super();
		// The renderer must be opaque, or the background set on each call is not painted.
		setOpaque(true);
	}

	/**
	 * Overrides the {@code getTableCellRendererComponent}
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// One instance paints every cell, so the colours are reset on each call. Selection and
		// focus are not shown.
		this.setForeground(Color.black);
		this.setBackground(UIManager.getColor("Button.background"));
		// Column 1 gets only the browser icon. Every other column shows the value as text, and
		// null shows as empty.
		if (column == 1){
			this.setIcon(new ImageIcon(ressourceslqr.img.Img.class.getResource("browser.png")));
			setText("");
		}else{
			this.setIcon(null);
			setText((value == null) ? "" : value.toString());
		}
		return this;
	}

}
