/*
 * Sorts String-to-Integer map entries so that the largest value comes first. A null value fails
 * when the comparison unboxes it.
 */
package com.daldafen.linkqualityrater.tools;

import java.util.Comparator;
import java.util.Map;

/** An IntValueDescComparator sorts map entries by descending Integer value */
final class IntValueDescComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        Map.Entry<String, Integer> e1 = (Map.Entry<String, Integer>) obj1;
        Map.Entry<String, Integer> e2 = (Map.Entry<String, Integer>) obj2;
        if (e1.getValue() > e2.getValue()) {
            return -1;
        } else if (e1.getValue() < e2.getValue()) {
            return 1;
        } else {    // values are equal
            // A tie returns 0, so a stable sort leaves entries with equal values in their incoming
            // order.
            return 0;
        }
    }

}
