package com.daldafen.linkqualityrater.model;

/**
 * Data holder for one fetched page. ip and country show "---" until they are set, and statusCode
 * is 0 until it is set.
 */
public final class PageInfo {
   private String title;
    private String url;
    private String host;
    private String ip = "---";
    private String country = "---";
    private String pageRank;
    private int statusCode;
    private String redirect;

   public String getPageRank() {
        return pageRank;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRedirect() {
        return redirect;
    }
    
    public void setPageRank(String pageRank) {
        this.pageRank = pageRank;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
  
}
