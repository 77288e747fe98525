/*
 * Orders LinkRecords by AdSense ID for LinkComparator.sort. A record with no ID sorts before one
 * that has an ID, and two missing IDs tie. Present IDs follow String.compareTo, so null, "a1",
 * "b2" is ascending order.
 */
package com.daldafen.linkqualityrater.model;

public final class AdsenseIdComparator extends LinkComparator {

    public final int compare(Object a, Object b) {
        LinkRecord linkA = (LinkRecord) a;
        LinkRecord linkB = (LinkRecord) b;
        if (linkA.getAdsenseId() == null && linkB.getAdsenseId() == null) {
            return 0;
        }
        if (linkA.getAdsenseId() == null && linkB.getAdsenseId() != null) {
            return -1;
        }
        if (linkA.getAdsenseId() != null && linkB.getAdsenseId() == null) {
            return 1;
        }
        // Only the sign of compareTo is used, and it is computed twice for the same pair; equal
        // IDs fall through to the final return of 0.
        if (linkA.getAdsenseId().compareTo(linkB.getAdsenseId()) < 0) {
            return -1;
        }
        if (linkA.getAdsenseId().compareTo(linkB.getAdsenseId()) > 0) {
            return 1;
        }
        return 0;
    }

}
