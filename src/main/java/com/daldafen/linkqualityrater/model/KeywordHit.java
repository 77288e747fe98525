/*
 * Holds statistics for one keyword: the term, how often it occurs, a category and a percentage
 * kept as text rather than as a number. Every field is filled through its setter after the
 * no-argument constructor.
 */
package com.daldafen.linkqualityrater.model;

public final class KeywordHit {
    
    private int occurrences;
    private String term;
    private String category;
    private String percentage;

    
    public KeywordHit() {
    }

    public final String getTerm() {
        return term;
    }

    public final String getPercentage() {
        return percentage;
    }

    public final int getOccurrences() {
        return occurrences;
    }

    public final String getCategory() {
        return category;
    }

    public final void setTerm(String t) {
        term = t;
    }

    public final void setPercentage(String p) {
        percentage = p;
    }

    public final void setOccurrences(int o) {
        occurrences = o;
    }

    public final void setCategory(String c) {
        category = c;
    }

    /**
     * Joins the four fields with single spaces, e.g. "casino 4 jeu 2%"; an unset string prints as
     * "null" and an unset count as 0.
     */
    public final String toString() {
        return term + " " + occurrences + " " + category + " " + percentage;
    }

}
