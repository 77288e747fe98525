/*
 * Holds one hyperlink seen during a crawl: its source and destination URLs, anchor text, follow
 * and image flags, image alt text, the source page's rank as text and an optional keyword.
 * toString turns those fields into a row of small HTML badges for display, and the plain getters
 * feed LinkTableModel.
 */
package com.daldafen.linkqualityrater.model;

public final class Link {
    private String sourceUrl;
    private String destinationUrl;
    private String anchor;
    /**
     * Defaults to false, so a Link whose follow flag is never set is shown with a noFollow badge.
     */
    private boolean follow;
    private boolean image;
    private String sourcePageRank;
    private String altImg;
    private String keyword;
    
    public void setAltImg(String alt) {
        this.altImg = alt;
    } 
     /**
      * Stores its argument as the source page rank that toString prints right after "PR".
      */
     public void setPageRank(String title) {
        this.sourcePageRank = title;
    } 
    
    /**
     * Badges come in a fixed order: keyword marker, PR, noFollow, img, alt with its text, then the
     * anchor for non-image links only. The keyword's value is never printed, only a literal "$KW".
     * Example: keyword null, rank "3", follow false, image false and anchor "home" give a "PR3"
     * badge, a "noFollow" badge and then "&nbsp;home". With a null rank, the first badge reads "PR
     * 0" instead.
     */
    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        if (keyword != null) {
            content.append("<span style='color:white;background:red;border:1px solid #890707;font-size:9px;'>")
                    .append("$KW").append("</span>&nbsp;");
        }
        if (sourcePageRank == null) {
            content.append("<span style='color:red; border:1px solid #890707;font-size:9px;'>")
                    .append("PR 0").append("</span>&nbsp;");
        } else {
            content.append("<span style='color:red; border:1px solid #890707;font-size:9px;'>")
                    .append("PR").append(sourcePageRank).append("</span>&nbsp;");
        }

        if (!follow) {
            content.append("<span style='color:red; border:1px solid #890707;font-size:9px;'>")
                    .append("noFollow").append("</span>&nbsp;");
        }

        if (image) {
            content.append("<span style='color:#666666;background:#cccccc'>")
                    .append("img").append("</span>&nbsp;");
        }

        if (altImg != null) {
            content.append("<span style='color:#666666;background:#cccccc'>")
                    .append("alt").append("</span>&nbsp;");
            content.append(altImg).append("&nbsp;");
        }

        if (!image && anchor !=null) {
               content.append("&nbsp;").append(anchor);
           }
     
        return content.toString();
    }

    public String getAltImg() {
        return altImg;
    }
  public String getAnchor() {
        return anchor;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isImage() {
        return image;
    }
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setDestinationUrl(String destination) {
        this.destinationUrl = destination;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSourceUrl(String source) {
        this.sourceUrl = source;
    }
    
}
