/*
 * Keeps a row only when its column 3 text equals "1 - A contrôler" exactly. A null or any other
 * value hides the row.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class ControlRowFilter extends RowFilter
{
    ControlRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(3);
        if (indexEntry == null)
            return false;
        return indexEntry.equals("1 - A contrôler");
    }
}
