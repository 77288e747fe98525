/*
 * Row filter that keeps the table rows whose PageRank text begins with a digit from 5 to 9.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

/**
 * Show rows whose PR value (column 20) is from 5 - 9
 */
final class FiveToNineRowFilter extends RowFilter
{
    /**
     * The combo box argument is not used.
     */
    FiveToNineRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        // Column 20 is the model's PageRank column. A non-String value would fail this cast.
        String indexEntry = (String) entry.getValue(20);
        if (indexEntry == null)
            return false;
        // Only the first character is checked, so "7" passes and "10" fails on its leading "1".
        if (indexEntry.startsWith("5") || 
            indexEntry.startsWith("6") || 
            indexEntry.startsWith("7") || 
            indexEntry.startsWith("8") || 
            indexEntry.startsWith("9"))
            return true;
        return false;
    }
}
