/*
 * Backs the "PR 2-4" choice; rows with no value in column 20 are hidden.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

/**
 * Show rows whose PR value (column 20) is from 2 - 4
 */
final class TwoToFourRowFilter extends RowFilter
{
    TwoToFourRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(20);
        if (indexEntry == null)
            return false;
        // Only the first character is tested: "3" and "4" pass and "10" fails, but "25" also
        // passes. An empty string fails all three checks.
        if (indexEntry.startsWith("2") || 
            indexEntry.startsWith("3") || 
            indexEntry.startsWith("4"))
            return true;
        return false;
    }
}
