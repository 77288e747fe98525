package com.daldafen.linkqualityrater.model;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

final class LinkTableHeader extends JTableHeader {
    
    private PageTableModel tableModel;

    
    LinkTableHeader(PageTableModel tm, TableColumnModel tc) {
        super(tc);
        tableModel = tm;
    }

    /**
     * Goes from mouse x to view column, then to model index, so tooltips follow columns the user
     * has dragged. Past the last column there is no tooltip.
     */
    public final String getToolTipText(MouseEvent mouseEvent) {
        Point p = mouseEvent.getPoint();
        int colIndex = table.getColumnModel().getColumnIndexAtX(p.x);
        if (colIndex < 0) {
            return null;
        }
        int modelIndex =
            table.getColumnModel().getColumn(colIndex).getModelIndex();
        return tableModel.columnTooltips[modelIndex];
    }

}
