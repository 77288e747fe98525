/*
 * Orders LinkRecords by block C text for LinkComparator.sort: a null block C comes before any
 * value, and two nulls tie. Values compare as strings character by character, so "10.2.3" sorts
 * before "9.1.1".
 */
package com.daldafen.linkqualityrater.model;

public final class BlockCComparator extends LinkComparator {

    public final int compare(Object a, Object b) {
        LinkRecord linkA = (LinkRecord) a;
        LinkRecord linkB = (LinkRecord) b;
        if (linkA.getBlockC() == null && linkB.getBlockC() == null) {
            return 0;
        }
        if (linkA.getBlockC() == null && linkB.getBlockC() != null) {
            return -1;
        }
        if (linkA.getBlockC() != null && linkB.getBlockC() == null) {
            return 1;
        }
        if (linkA.getBlockC().compareTo(linkB.getBlockC()) < 0) {
            return -1;
        }
        if (linkA.getBlockC().compareTo(linkB.getBlockC()) > 0) {
            return 1;
        }
        return 0;
    }

}
