/*
 * Shows a context menu over a JTable and records the model row it was opened on. Press and release
 * are both checked because platforms differ on which one is the popup trigger. On a trigger it
 * selects the row under the pointer, enables three entries from model columns, and shows the menu
 * at the pointer.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

public final class PopupMouseHandler extends MouseAdapter {

    private JPopupMenu popupMenu;
    private int row;
    private int column;
    /**
     * row and column are view indexes. modelRow is converted through the table's row sorter, so it
     * still names the right record after sorting or filtering.
     */
    private int modelRow;

    public PopupMouseHandler(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {

    }

    @Override
    public final void mouseEntered(MouseEvent e) {

    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    private void showPopupIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger()) {
            
            // Select the row and remember it
            JTable table = (JTable) e.getSource();
            row = table.rowAtPoint(e.getPoint());
            column = table.columnAtPoint(e.getPoint());
            table.convertColumnIndexToModel(column);
            modelRow = table.convertRowIndexToModel(row);
            
            // Right-clicking an unselected row makes it the only selection, while a row that is
            // already selected keeps any multi-row selection.
            if (!table.isRowSelected(row)) {
                table.changeSelection(row, column, false, false);
            }

            // Enable menu entries only when the matching model column has a value
            try {
                // Entry 5 is enabled only when model column 7 is non-empty. A null cell makes
                // toString throw NullPointerException, which is caught and leaves the entry
                // disabled. Entries 7 and 8 follow the same rule with columns 21 and 22.
                popupMenu.getComponent(5).setEnabled(false);
                if (table.getModel().getValueAt(modelRow, 7).toString() != null &&
                        !table.getModel().getValueAt(modelRow, 7).toString().isEmpty()) {
                    popupMenu.getComponent(5).setEnabled(true);
                }
            } catch (NullPointerException np) {
            }
                        
            try {
                popupMenu.getComponent(7).setEnabled(false);
                if (table.getModel().getValueAt(modelRow, 21).toString() != null &&
                        !table.getModel().getValueAt(modelRow, 21).toString().isEmpty()) {
                    popupMenu.getComponent(7).setEnabled(true);
                }
            } catch (NullPointerException np) {
                popupMenu.getComponent(7).setEnabled(false);
            }
                        
            try {
                popupMenu.getComponent(8).setEnabled(false);
                if (table.getModel().getValueAt(modelRow, 22).toString() != null &&
                        !table.getModel().getValueAt(modelRow, 22).toString().isEmpty()) {
                    popupMenu.getComponent(8).setEnabled(true);
                }
            } catch (NullPointerException np) {
                popupMenu.getComponent(8).setEnabled(false);
            }
                        
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Returns 0 until a popup has been shown; after that it returns the model row of the latest
     * popup.
     */
    public final int getModelRow() {
        return this.modelRow;
    }
}
