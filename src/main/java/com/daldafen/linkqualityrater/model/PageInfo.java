/*
 * Plain holder for per-domain data gathered during a crawl: the host IP and its block C, the
 * country code and name, the AdSense and Analytics identifiers, and the page rank. It has no logic
 * of its own; each field is read and written only through its getter and setter.
 */
package com.daldafen.linkqualityrater.model;

/**
 * What a crawl learned about one domain, cached so later pages of that domain reuse it.
 * countryCode and countryName show "---" until they are set, and pageRank is 0 until it is set.
 */
public final class PageInfo {
   /**
    * Fields without an initializer stay null until set, so readers must handle null for blockC,
    * domain, ip, adsenseId and analyticsId.
    */
   private String blockC;
    private String domain;
    private String ip;
    private String countryCode = "---";
    private String countryName = "---";
    private String adsenseId;
    private int pageRank;
    private String analyticsId;

   public String getAdsenseId() {
        return adsenseId;
    }

    public String getBlockC() {
        return blockC;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getPageRank() {
        return pageRank;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }
    
    public void setAdsenseId(String adsenseId) {
        this.adsenseId = adsenseId;
    }
    
    public void setBlockC(String blockC) {
        this.blockC = blockC;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Accepts null, which replaces the "---" placeholder so the getter then returns null.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPageRank(int pageRank) {
        this.pageRank = pageRank;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }
  
}
