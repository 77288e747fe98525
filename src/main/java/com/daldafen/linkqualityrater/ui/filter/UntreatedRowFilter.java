/*
 * Keeps a row only when its column 3 value equals "Non traité" exactly, including the accent. A
 * null or other value hides it.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class UntreatedRowFilter extends RowFilter
{
    UntreatedRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(3);
        if (indexEntry == null)
            return false;
        return indexEntry.equals("Non traité");
    }
}
