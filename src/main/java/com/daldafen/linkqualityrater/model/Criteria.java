/*
 * Reads and writes the crawler's scoring weights and the last used path through java.util.prefs.
 * Each getter reads one key with a built-in default, and saveCriteria copies the text fields of a
 * CriteriaPanel back into the same keys. A getter and its matching put in saveCriteria must
 * therefore use identical key strings, for example "titleToxicKW" and "URLFilter", which differ in
 * case from their method names. The constructor takes its logger from the session's UI message
 * panel, so the session's UI must exist before a Criteria is built; both save methods log through
 * it.
 */
package com.daldafen.linkqualityrater.model;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.ui.CriteriaPanel;
import com.daldafen.linkqualityrater.ui.log.LogPanel;

import java.util.Properties;
import java.util.prefs.Preferences;

/**
 * Scoring settings stored in the user Preferences node "Criterios", so they persist between runs.
 * Each getter returns the stored value or its default.
 */
public final class Criteria extends Properties {
      
    /**
     * Node read by every getter and written by both save methods. Keys are case-sensitive, and
     * because the node lives under userRoot, each OS user account keeps its own set of weights.
     */
    private Preferences preferences;  
    private LogPanel logger;
     //GET
    public int getAdSense(){
       return this.preferences.getInt("adSense", 10);
    }
    public int getContact(){    
        return this.preferences.getInt("contact", 50);
    }
    /**
     * Turns form text into an int, returning defaultValue for anything Integer.parseInt rejects:
     * null, empty text, surrounding spaces (" 40" falls back), non-digits, or values beyond the
     * int range such as "3000000000".
     */
    private static int parseIntOrDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public int getDanger(){
    return this.preferences.getInt("danger", 250);
    }

    public int getDetectedLang(){
    return this.preferences.getInt("detectedLang",150);
    }

    public int getDomainLength(){
        
      return this.preferences.getInt("domainLength",2);
    }

    public int getExternal(){
            
     return this.preferences.getInt("external",1); 
    }

    public int getExtraHyphen(){
   return this.preferences.getInt("extraHyphen", 10);  
    }

    public int getFromExternal(){
   return this.preferences.getInt("fromExternal", 100);
    }

    public String getLastPath() {
        return this.preferences.get("lastPath", "");
    }


    /**
     * Unlike most keys here, noFollow, noLink and statusError default to negative values.
     */
    public int getNoFollow(){
   
      return this.preferences.getInt("noFollow",-500);
       
    }

    public int getNoLink(){
   
      return this.preferences.getInt("noLink",-1000);
       
    }

    public int getOptimized(){
  
    return this.preferences.getInt("optimized",30); 
    }

    public int getOptimizedLowPR(){
   return this.preferences.getInt("optimizedLowPR", 60);
}


    public int getPageFilter(){
      return this.preferences.getInt("pageFilter",20);

    }

    public int getPenalized(){
      return this.preferences.getInt("penalized",250);  
    }
    public int getRca(){
        return preferences.getInt("rca", 1);
    }
    public int getReciprocal(){
    return preferences.getInt("reciprocal", 120);
    }
    public int getSponsor(){
    return preferences.getInt("sponsor", 100);
    }

    public int getStatusError(){
        
      return this.preferences.getInt("statusError",-1000);
    }

    public int getSuspect(){
     
      return this.preferences.getInt("suspect",180);  
    }

    public int getTitleLong(){
       
      return this.preferences.getInt("titleLong",110);
    }

    public int getTitleLongPoints(){
    return preferences.getInt("titleLongPoints", 20);
    }
    public int getTitleToxicKw(){
    return preferences.getInt("titleToxicKW", 50);
    }
    
    public int getUrlFilter(){
        return preferences.getInt("URLFilter", 50);
    }
    
    public Criteria(CrawlSession master) {
        this.logger = master.ui.getMessagePanel();
        // Preferences.node creates the node in the backing store if it does not exist yet, so the
        // getters work on a first run and return their defaults.
        preferences = Preferences.userRoot().node("Criterios");        
    }

    /**
     * Each field falls back to the value currently stored under its key, so bad input leaves that
     * setting unchanged. For example, with adSense stored as 25 and the field holding "abc",
     * parseIntOrDefault returns getAdSense() = 25, and 25 is written back. A null form writes
     * nothing and only logs.
     */
    public void saveCriteria(CriteriaPanel form) {
        if (form != null) {
            logger.appendLine("Enregistrement de critères");
            preferences.putInt("adSense", parseIntOrDefault(form.getAdSenseText(), getAdSense()));
            preferences.putInt("contact", parseIntOrDefault(form.getContactText(), getContact()));
            preferences.putInt("danger", parseIntOrDefault(form.getDangerText(), getDanger()));
            preferences.putInt("detectedLang", parseIntOrDefault(form.getDetectedLangText(), getDetectedLang()));
            preferences.putInt("domainLength", parseIntOrDefault(form.getDomainLengthText(), getDomainLength()));
            preferences.putInt("external", parseIntOrDefault(form.getExternalText(), getExternal()));
            preferences.putInt("extraHyphen", parseIntOrDefault(form.getExtraHyphenText(), getExtraHyphen()));
            preferences.putInt("fromExternal", parseIntOrDefault(form.getFromExternalText(), getFromExternal()));
            preferences.putInt("noLink", parseIntOrDefault(form.getNoLinkText(), getNoLink()));
            preferences.putInt("noFollow", parseIntOrDefault(form.getNoFollowText(), getNoFollow()));
            preferences.putInt("optimized", parseIntOrDefault(form.getOptimizedText(), getOptimized()));
            preferences.putInt("optimizedLowPR", parseIntOrDefault(form.getOptimizedLowPRText(), getOptimizedLowPR()));

            preferences.putInt("pageFilter", parseIntOrDefault(form.getPageFilterText(), getPageFilter()));

            preferences.putInt("penalized", parseIntOrDefault(form.getPenalizedText(), getPenalized()));
            preferences.putInt("rca", parseIntOrDefault(form.getRcaText(), getRca()));
            preferences.putInt("titleLong", parseIntOrDefault(form.getTitleLongText(), getTitleLong()));
            preferences.putInt("titleLongPoints", parseIntOrDefault(form.getTitleLongPointsText(), getTitleLongPoints()));
            preferences.putInt("titleToxicKW", parseIntOrDefault(form.getTitleToxicKwText(), getTitleToxicKw()));
            preferences.putInt("sponsor", parseIntOrDefault(form.getSponsorText(), getSponsor()));
            preferences.putInt("statusError", parseIntOrDefault(form.getStatusErrorText(), getStatusError()));
            preferences.putInt("suspect", parseIntOrDefault(form.getSuspectText(), getSuspect()));
            preferences.putInt("URLFilter", parseIntOrDefault(form.getUrlFilterText(), getUrlFilter()));
        } else {
            logger.appendLine("Impossible d'accéder à l'onglet des Préférences");
        }
    }

    /**
     * Preferences.put throws NullPointerException for a null path and IllegalArgumentException for
     * one longer than Preferences.MAX_VALUE_LENGTH; in both cases this happens before anything is
     * logged.
     */
    public void saveLastPath(String lastPath) {
        this.preferences.put("lastPath", lastPath);
        logger.appendLine("Lastpath " + lastPath);
    }

}
