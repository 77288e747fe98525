/*
 * Base for the LinkRecord orderings. sort first gives every record in the list this comparator,
 * then Collections.sort calls LinkRecord.compareTo, which hands each pair back to compare.
 */
package com.daldafen.linkqualityrater.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class LinkComparator {
    
    public abstract int compare(Object o1, Object o2);
    
    @SuppressWarnings("unchecked")
    public void sort(List list) {
        Iterator i = list.iterator();
        LinkRecord link = null;
        // This loop must finish before Collections.sort runs, since compareTo reads each record's
        // sorter.
        while (i.hasNext()) {
            link = (LinkRecord) i.next();
            link.setSorter(this);
        }
        Collections.sort(list);
    }

}
