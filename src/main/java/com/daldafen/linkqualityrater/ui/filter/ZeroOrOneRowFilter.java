package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class ZeroOrOneRowFilter extends RowFilter
{
    ZeroOrOneRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    /**
     * Unlike the other filters, a null in column 20 keeps the row. Only "0" and "1" pass.
     */
    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(20);
        if (indexEntry != null && !indexEntry.equals("0") && !indexEntry.equals("1"))
            return false;
        System.out.println("filterless2 true for " + indexEntry);
        return true;
    }
}
