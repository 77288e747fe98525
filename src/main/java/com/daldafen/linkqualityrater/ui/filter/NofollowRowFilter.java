/*
 * Keeps a row only when its column 3 value equals "0 - Lien nofollow" exactly. A null or any other
 * value hides the row.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class NofollowRowFilter extends RowFilter
{
    NofollowRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(3);
        if (indexEntry == null)
            return false;
        return indexEntry.equals("0 - Lien nofollow");
    }
}
