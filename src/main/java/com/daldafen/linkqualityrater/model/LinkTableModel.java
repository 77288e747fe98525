/*
 * Swing table model that shows a list of Link objects, one row per element, with the six columns
 * named in columnNames. The list is stored by reference, not copied, and every call reads it
 * afresh, so the row count follows the list's current size.
 */
package com.daldafen.linkqualityrater.model;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public final class LinkTableModel extends AbstractTableModel {

    private ArrayList<Link> linksArray;
    private String[] columnNames = {"Ancre", "De", "Vers", "Follow", "Image", "Alt"};

    public LinkTableModel(ArrayList<Link> linksArray) {
        this.linksArray = linksArray;
    }

    @Override
    public int getRowCount() {
        return linksArray.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Indexes 3 and 4 return autoboxed Booleans. Since getColumnClass is not overridden,
     * AbstractTableModel reports Object for them, and a JTable renders them as text. Any column
     * index above 5 yields null, and a row index outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        Link link = linksArray.get(rowIndex);
        switch (colIndex) {
            case 0:
                return link.getAnchor();
            case 1:
                return link.getDestinationUrl();
            case 2:
                return link.getSourceUrl();
            case 3:
                return link.isFollow();
            case 4:
                return link.isImage();
            case 5:
                return link.getAltImg();
        }
        return null;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

}
