/*
 * Orders LinkRecords by score, highest first: scores 7 and 3 give -1, so 7 comes first. Equal
 * scores tie.
 */
package com.daldafen.linkqualityrater.model;

public final class ScoreComparator extends LinkComparator {

    public final int compare(Object a, Object b) {
        LinkRecord linkA = (LinkRecord) a;
        LinkRecord linkB = (LinkRecord) b;
        if (linkA.getScore() < linkB.getScore()) {
            return 1;
        }
        if (linkA.getScore() > linkB.getScore()) {
            return -1;
        }
        return 0;
    }

}
