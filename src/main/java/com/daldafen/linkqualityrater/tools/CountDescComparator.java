/*
 * Orders Map.Entry objects with Integer values by descending value. It is a raw Comparator, so an
 * argument that is not an entry fails the cast.
 */
package com.daldafen.linkqualityrater.tools;

import java.util.Comparator;
import java.util.Map;

/** A CountDescComparator sorts map entries by descending count */
final class CountDescComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        Map.Entry<String, Integer> e1 = (Map.Entry<String, Integer>) obj1;
        Map.Entry<String, Integer> e2 = (Map.Entry<String, Integer>) obj2;
        if (e1.getValue() > e2.getValue()) {
            return -1;
        } else if (e1.getValue() < e2.getValue()) {
            return 1;
        } else {    // counts are equal
            // A tie gives 0, so a stable sort keeps entries with equal counts in their input
            // order.
            return 0;
        }
    }

}
