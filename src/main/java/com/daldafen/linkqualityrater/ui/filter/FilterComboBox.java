/*
 * Combo box of French filter labels bound to one table. The constructor adds the labels, builds
 * one RowFilter per choice, registers a FilterSelectionListener, and installs a TableRowSorter
 * that starts with the keep-all filter. The listener reads the package-private sorter and filter
 * fields to swap the active filter when the selection changes. Each label here must be the same
 * string literal the listener tests, because it compares them by reference.
 */
package com.daldafen.linkqualityrater.ui.filter;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/**
 * The combo box to display filtering choices.
 * The combo box takes a table as an input.
 * The table content is then filtered according to the current selection
 * @see FilterSelectionListener
 */
public final class FilterComboBox extends JComboBox
{
    /**
     * Shared with FilterSelectionListener, which calls setRowFilter on it.
     */
    TableRowSorter sorter;
    
    RowFilter allFilter;
    RowFilter allZeroFilter;
    
    RowFilter noLinkFilter;
    RowFilter nofollowFilter;
    RowFilter nonIndexableFilter;
    
    RowFilter safeFilter;
    
    RowFilter untreatedFilter;
    RowFilter notFoundFilter;
    
    RowFilter control2PlusFilter;
    
    RowFilter control1Filter;
    
    RowFilter pr01Filter;
    RowFilter pr24Filter;
    RowFilter pr59Filter;
    
    public FilterComboBox(JTable table) 
    {
        super();
        
        // The first item added becomes the selection, so "Tout" shows at start, matching allFilter
        // below. The items go in before the listener is registered, so no listener call runs while
        // sorter is still null.
        addItem("Tout");
        addItem("0 - (tous les zéro)");
        addItem("0 - Sans danger");
        addItem("0 - Pas de lien");
        addItem("0 - Lien nofollow");
        addItem("0 - Page non indexable");
        addItem("1 - A contrôler");
        addItem("2 - A contrôler ++");
        addItem("Non traité");
        addItem("404");
        
        addItem("PR 0-1");
        addItem("PR 2-4");
        addItem("PR 5-9");
        
        // The PR filters test column 20, the 404 filter tests column 5, and the others test column
        // 3.
        allFilter = new AllRowFilter(this);
        allZeroFilter = new AllZeroRowFilter(this);
        noLinkFilter = new NoLinkRowFilter(this);
        nofollowFilter = new NofollowRowFilter(this);
        nonIndexableFilter = new NonIndexableRowFilter(this);
        
        notFoundFilter = new NotFoundRowFilter(this);
        control2PlusFilter = new ControlPlusRowFilter(this);
        control1Filter = new ControlRowFilter(this);
        safeFilter = new SafeRowFilter(this);
        untreatedFilter = new UntreatedRowFilter(this);
        
        pr01Filter = new ZeroOrOneRowFilter(this);
        pr24Filter = new TwoToFourRowFilter(this);
        pr59Filter = new FiveToNineRowFilter(this);
        
        // add listener proper
        addActionListener(new FilterSelectionListener( this, table ));
        
        // set Sorter
        sorter = new TableRowSorter(table.getModel());
        sorter.setRowFilter(allFilter);
        // Once a filter hides rows, view row indexes differ from model indexes; use
        // table.convertRowIndexToModel to map between them.
        table.setRowSorter(sorter);
    }
    
    
}
