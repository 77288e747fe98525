/*
 * Sorts LinkRecords on their Analytics ID, with records lacking an ID placed first and two missing
 * IDs treated as equal. Otherwise it uses the sign of String.compareTo, so "x2" comes after "x10"
 * because the comparison is by character.
 */
package com.daldafen.linkqualityrater.model;

public final class AnalyticsIdComparator extends LinkComparator {

    public final int compare(Object a, Object b) {
        LinkRecord linkA = (LinkRecord) a;
        LinkRecord linkB = (LinkRecord) b;
        if (linkA.getAnalyticsId() == null && linkB.getAnalyticsId() == null) {
            return 0;
        }
        if (linkA.getAnalyticsId() == null && linkB.getAnalyticsId() != null) {
            return -1;
        }
        if (linkA.getAnalyticsId() != null && linkB.getAnalyticsId() == null) {
            return 1;
        }
        if (linkA.getAnalyticsId().compareTo(linkB.getAnalyticsId()) < 0) {
            return -1;
        }
        if (linkA.getAnalyticsId().compareTo(linkB.getAnalyticsId()) > 0) {
            return 1;
        }
        return 0;
    }

}
