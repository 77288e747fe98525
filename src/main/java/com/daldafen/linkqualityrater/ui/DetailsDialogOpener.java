/*
 * Mouse listener for a network table's detail button. On a click it opens a TableDialog over the
 * main window, using the rows and column names captured at construction. Presses, releases and
 * hover events are ignored.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.ui.dialogs.TableDialog;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class DetailsDialogOpener implements MouseListener {
    private final String[][] rows;
	private final String[] columnNames;
	private TabStatistics tabStats;

	DetailsDialogOpener(TabStatistics tabStats, String[][] rows, String[] columnNames) {
		this.tabStats = tabStats;
		// These are the same arrays the small table was built from; createTablePanel passes them
		// in.
		this.rows = rows;
		this.columnNames = columnNames;
	}

	@Override
    public final void mouseReleased(MouseEvent mouseevent) {}

    @Override
    public final void mousePressed(MouseEvent mouseevent) {}

    @Override
    public final void mouseExited(MouseEvent mouseevent) {}

    @Override
    public final void mouseEntered(MouseEvent mouseevent) {}

	@Override
	public final void mouseClicked(MouseEvent mouseevent) {
		// A new dialog is created on every click.
		new TableDialog(this.tabStats.fenetre,this.rows,this.columnNames);
	}
}
