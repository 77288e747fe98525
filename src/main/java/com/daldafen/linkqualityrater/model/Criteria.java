package com.daldafen.linkqualityrater.model;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.ui.CriteriaPanel;
import com.daldafen.linkqualityrater.ui.log.LogPanel;

import java.util.Properties;
import java.util.prefs.Preferences;

/**
 * Scoring settings stored in the user Preferences node "Criteria", so they persist between runs.
 * Each getter returns the stored value or its default.
 */
public final class Criteria extends Properties {
      
    private Preferences session;  
    private LogPanel logger;
     //GET
    public int getAdSense(){
       return this.session.getInt("adSense", 10);
    }
    public int getContact(){    
        return this.session.getInt("contact", 50);
    }
    /**
     * Integer.parseInt does not trim, and it rejects null. So " 12", "" and null all fall back to
     * the default.
     */
    private static int parseIntOrDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public int getDanger(){
    return this.session.getInt("danger", 250);
    }

    public int getDetectedLang(){
    return this.session.getInt("detectedLang",150);
    }

    public int getDomainLength(){
        
      return this.session.getInt("domainLength",2);
    }

    public int getExternal(){
            
     return this.session.getInt("external",1); 
    }

    public int getExtraHyphen(){
   return this.session.getInt("extraHyphen", 10);  
    }

    public int getFromExternal(){
   return this.session.getInt("fromExternal", 100);
    }

    public String getLastPath() {
        return this.session.get("lastPath", "");
    }


    public int getNoFollow(){
   
      return this.session.getInt("noFollow",-500);
       
    }

    public int getNoLink(){
   
      return this.session.getInt("noLink",-1000);
       
    }

    public int getOptimized(){
  
    return this.session.getInt("optimized",30); 
    }

    public int getOptimizedLowPR(){
   return this.session.getInt("optimizedLowPR", 60);
}


    public int getPageFilter(){
      return this.session.getInt("pageFilter",20);

    }

    public int getPenalized(){
      return this.session.getInt("penalized",250);  
    }
    public int getRca(){
        return session.getInt("rca", 1);
    }
    public int getReciprocal(){
    return session.getInt("reciprocal", 120);
    }
    public int getSponsor(){
    return session.getInt("sponsor", 100);
    }

    public int getStatusError(){
        
      return this.session.getInt("statusError",-1000);
    }

    public int getSuspect(){
     
      return this.session.getInt("suspect",180);  
    }

    public int getTitleLong(){
       
      return this.session.getInt("titleLong",110);
    }

    public int getTitleLongPoints(){
    return session.getInt("titleLongPoints", 20);
    }
    public int getTitleToxicKw(){
    return session.getInt("titleToxicKW", 50);
    }
    
    public int getUrlFilter(){
        return session.getInt("URLFilter", 50);
    }
    
    /**
     * master.ui must already be set, because the logger is taken from it here.
     */
    public Criteria(CrawlSession master) {
        this.logger = master.ui.getMessagePanel();
        session = Preferences.userRoot().node("Criterios");        
    }

    /**
     * Any field that fails to parse keeps its current stored value. A null form logs a message and
     * saves nothing.
     */
    public void saveCriteria(CriteriaPanel form) {
        if (form != null) {
            logger.appendLine("Enregistrement de critères");
            // Preference keys are case-sensitive ("URLFilter", "titleToxicKW"), so every key here
            // must match the key its getter reads.
            session.putInt("adSense", parseIntOrDefault(form.getAdSenseText(), getAdSense()));
            session.putInt("contact", parseIntOrDefault(form.getContactText(), getContact()));
            session.putInt("danger", parseIntOrDefault(form.getDangerText(), getDanger()));
            session.putInt("detectedLang", parseIntOrDefault(form.getDetectedLangText(), getDetectedLang()));
            session.putInt("domainLength", parseIntOrDefault(form.getDomainLengthText(), getDomainLength()));
            session.putInt("external", parseIntOrDefault(form.getExternalText(), getExternal()));
            session.putInt("extraHyphen", parseIntOrDefault(form.getExtraHyphenText(), getExtraHyphen()));
            session.putInt("fromExternal", parseIntOrDefault(form.getFromExternalText(), getFromExternal()));
            session.putInt("noLink", parseIntOrDefault(form.getNoLinkText(), getNoLink()));
            session.putInt("noFollow", parseIntOrDefault(form.getNoFollowText(), getNoFollow()));
            session.putInt("optimized", parseIntOrDefault(form.getOptimizedText(), getOptimized()));
            session.putInt("optimizedLowPR", parseIntOrDefault(form.getOptimizedLowPRText(), getOptimizedLowPR()));

            session.putInt("pageFilter", parseIntOrDefault(form.getPageFilterText(), getPageFilter()));

            session.putInt("penalized", parseIntOrDefault(form.getPenalizedText(), getPenalized()));
            session.putInt("rca", parseIntOrDefault(form.getRcaText(), getRca()));
            session.putInt("titleLong", parseIntOrDefault(form.getTitleLongText(), getTitleLong()));
            session.putInt("titleLongPoints", parseIntOrDefault(form.getTitleLongPointsText(), getTitleLongPoints()));
            session.putInt("titleToxicKW", parseIntOrDefault(form.getTitleToxicKwText(), getTitleToxicKw()));
            session.putInt("sponsor", parseIntOrDefault(form.getSponsorText(), getSponsor()));
            session.putInt("statusError", parseIntOrDefault(form.getStatusErrorText(), getStatusError()));
            session.putInt("suspect", parseIntOrDefault(form.getSuspectText(), getSuspect()));
            session.putInt("URLFilter", parseIntOrDefault(form.getUrlFilterText(), getUrlFilter()));
        } else {
            logger.appendLine("Impossible d'accéder à l'onglet des Préférences");
        }
    }

    /**
     * Preferences.put rejects a null value, so lastPath must not be null.
     */
    public void saveLastPath(String lastPath) {
        this.session.put("lastPath", lastPath);
        logger.appendLine("Lastpath " + lastPath);
    }

}
