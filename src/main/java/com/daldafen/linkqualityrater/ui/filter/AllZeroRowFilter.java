/*
 * Keeps rows whose column 3 status is one of the four "0 - " labels that FilterComboBox lists,
 * which backs its "0 - (tous les zéro)" choice.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.RowFilter;

final class AllZeroRowFilter extends RowFilter
{
    AllZeroRowFilter(FilterComboBox filterComboBox) 
    {
        
    }

    @Override
    public final boolean include(RowFilter.Entry entry) 
    {
        String indexEntry = (String) entry.getValue(3);
        if (indexEntry == null)
            return false;
        // Matches must be exact: a status such as "0 - Autre" stays hidden even though it starts
        // with zero.
        if (indexEntry.equals("0 - Pas de lien") ||
            indexEntry.equals("0 - Lien nofollow") ||
            indexEntry.equals("0 - Sans danger") ||
            indexEntry.equals("0 - Page non indexable"))
            return true;
        return false;
    }
}
