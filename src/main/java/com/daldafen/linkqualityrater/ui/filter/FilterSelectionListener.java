/*
 * Maps the selected label to one of FilterComboBox's prebuilt filters and installs it on the
 * shared sorter, so the table shows only matching rows. Labels are compared with ==, which matches
 * only because getSelectedItem returns the same literal strings FilterComboBox added, and
 * identical literals are one interned object. The checks are separate ifs, not an else chain. The
 * labels are distinct, so at most one applies, and a label with no match leaves the current filter
 * in place.
 */
package com.daldafen.linkqualityrater.ui.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

final class FilterSelectionListener implements ActionListener 
{
    private FilterComboBox filterBox;
    private final JTable table;

    FilterSelectionListener( FilterComboBox filterBox, JTable table ) 
    {
        this.filterBox = filterBox;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) 
    {
        // The source is the FilterComboBox itself, and every item it holds is a String, so both
        // casts hold.
        JComboBox cb = (JComboBox)e.getSource();
        String currentStr = (String)cb.getSelectedItem();
        // Only this choice is logged to standard output.
        if (currentStr  == "Tout") 
        {
            System.out.println("[FilterURLs] current: " + currentStr);
            filterBox.sorter.setRowFilter(filterBox.allFilter);
        }


        if (currentStr == "0 - (tous les zéro)")
            filterBox.sorter.setRowFilter(filterBox.allZeroFilter);
        if (currentStr == "0 - Pas de lien")
            filterBox.sorter.setRowFilter(filterBox.noLinkFilter);
        if (currentStr == "0 - Lien nofollow")
            filterBox.sorter.setRowFilter(filterBox.nofollowFilter);
        if (currentStr == "0 - Page non indexable")
            filterBox.sorter.setRowFilter(filterBox.nonIndexableFilter);


        // This filter reads column 5, unlike the status filters, which read column 3.
        if (currentStr == "404")
            filterBox.sorter.setRowFilter(filterBox.notFoundFilter);
        if (currentStr == "2 - A contrôler ++")
            filterBox.sorter.setRowFilter(filterBox.control2PlusFilter);
        if (currentStr == "1 - A contrôler")
            filterBox.sorter.setRowFilter(filterBox.control1Filter);
        if (currentStr == "0 - Sans danger")
            filterBox.sorter.setRowFilter(filterBox.safeFilter);
        if (currentStr == "Non traité")
            filterBox.sorter.setRowFilter(filterBox.untreatedFilter);


        // The PR filters read column 20; "PR 0-1" also keeps rows whose value there is null.
        if (currentStr == "PR 0-1")
            filterBox.sorter.setRowFilter(filterBox.pr01Filter);
        if (currentStr == "PR 2-4")
            filterBox.sorter.setRowFilter(filterBox.pr24Filter);
        if (currentStr == "PR 5-9")
            filterBox.sorter.setRowFilter(filterBox.pr59Filter);

        // Binds the same sorter instance again that the FilterComboBox constructor installed.
        table.setRowSorter(filterBox.sorter);
    }
}
