/*
 * Keeps a row only when its column 3 text is exactly "2 - A contrôler ++", with accent and spacing
 * as written. A null or any other value hides the row.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

/**
* RowFilter: shows only URLs with a 2++ control value
*/
final class ControlPlusRowFilter extends RowFilter
{
    ControlPlusRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(3);
        if (indexEntry == null)
            return false;
        return indexEntry.equals("2 - A contrôler ++");
    }
}
