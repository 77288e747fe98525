/*
 * Accepts every row. FilterComboBox installs it at start and again whenever "Tout" is chosen.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class AllRowFilter extends RowFilter
{
    AllRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
       return true;
    }
}
