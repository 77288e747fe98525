/*
 * Orders LinkRecords by URL using case-sensitive String.compareTo, so "B.com" comes before
 * "a.com". Both URLs must be non-null.
 */
package com.daldafen.linkqualityrater.model;

public final class UrlComparator extends LinkComparator {
    
    public final int compare(Object a, Object b) {
        LinkRecord linkA = (LinkRecord) a;
        LinkRecord linkB = (LinkRecord) b;
        if (linkA.getUrl().compareTo(linkB.getUrl()) < 0) {
            return -1;
        }
        if (linkA.getUrl().compareTo(linkB.getUrl()) > 0) {
            return 1;
        }
        return 0;
    }

}
