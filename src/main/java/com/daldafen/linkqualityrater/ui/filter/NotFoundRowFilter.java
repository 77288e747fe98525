/*
 * Keeps a row only when its column 5 value is the string "404". A null hides it, and an Integer
 * there would fail the String cast.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class NotFoundRowFilter extends RowFilter
{
    NotFoundRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(5);
        if (indexEntry == null)
            return false;
        return indexEntry.equals("404");
    }
}
