/*
 * Holds everything gathered about one checked URL, from page text and link counts to site IDs and
 * a score, mostly as plain fields with getters and setters. A few getters derive their value: word
 * lists are joined into text or counted, the anchor-code ratio is computed from two lengths, and
 * page rank is parsed back from text. Ordering goes through the sorter field, which
 * LinkComparator.sort sets before Collections.sort calls compareTo. reset clears one check's
 * results so the same record can be filled again.
 */
package com.daldafen.linkqualityrater.model;

import com.daldafen.linkqualityrater.tools.Tools;

import java.util.ArrayList;

public final class LinkRecord implements Comparable {
    
    /**
     * Set on each record by LinkComparator.sort and set to null by reset; compareTo needs it to be
     * non-null.
     */
    private LinkComparator sorter;

    private boolean manualCheck;
    private boolean reciprocal;
    private boolean flagged;
    private boolean sponsored;

    /**
     * Starts at 0 and returns to 0 on reset; ScoreComparator puts the highest score first.
     */
    private int score = 0;
    private int linkCount;
    private int outboundLinkCount;
    private int htmlLength;
    private int anchorCodeLength;
    private int adsenseCount;
    private int clickCount;
    
    private ArrayList<Link> entries;
    private ArrayList links;
    /**
     * The three word lists feed both the space-joined text getters and the word counts, so one
     * list serves two kinds of output.
     */
    private ArrayList urlWords;
    private ArrayList pageWords;
    private ArrayList titleWords;
    
    private String domain;
    private String googleWmtCode;
    private String bingVerifyCode;
    private String pinterestVerifyCode;
    private String followStatus;
    private String httpStatus;
    private String ip;
    private String blockC;
    /**
     * Both country fields start as "---" and reset puts that value back, so text built from them
     * reads "--- ---" until they are set.
     */
    private String countryCode = "---";
    private String countryName = "---";
    private String contact;
    private String url;
    private String script;
    
    private String metaRobots;
    private String siteType;
    private String alexaCountryRank;
    private String alexaKeywords;
    private String keywordDensity;
    private String title;
    private String redirection;
    private String tld;
    private String author;
    private String googlePlusPublisher;
    private String manualControlReason;
    private String pageRank;
    private String email;
    private String language;
    private String theme;
    private String wordCountText;
    private String target;
    private String analyticsId;
    private String adsenseId;
    
    
    /**
     * All five lists start empty, so the joined-text getters return null and the counts return 0
     * until words are added. manualControlReason starts at the same value that reset restores.
     */
    public LinkRecord() {
        entries = new ArrayList();
        links = new ArrayList();
        urlWords = new ArrayList();
        pageWords = new ArrayList();
        titleWords = new ArrayList();
        manualControlReason = "Non traité";
    }
    
    /**
     * Appends to the current entries list; reset swaps that list for a new empty one.
     */
    public final void addEntry(Link l) {
        entries.add(l);
    }

    public final String getAdsenseId() {
        return adsenseId;
    }

    public final int getAdsenseCount() {
        return adsenseCount;
    }

    public final String getAlexaCountryRank() {
        return alexaCountryRank;
    }

    public final String getAlexaKeywords() {
        return alexaKeywords;
    }

    /**
     * Null when there are no links; otherwise the ArrayList's toString, the elements' text in
     * brackets separated by commas.
     */
    public final String getLinksText() {
        if (links.size() == 0) {
            return null;
        }
        return links.toString();
    }

    /**
     * Returns the live list, so the caller's additions show up in getLinksText and getLinkCount is
     * unaffected by them.
     */
    public final ArrayList getLinks() {
        return this.links;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getBingVerifyCode() {
        return bingVerifyCode;
    }

    public final String getBlockC() {
        return blockC;
    }

    public final String getEmail() {
        return email;
    }
    
    public final String getContact() {
        return contact;
    }

    public final String getDomain() {
        return domain;
    }

    /**
     * An empty list gives null rather than an empty string; otherwise the list and a single-space
     * separator go to Tools.joinWithSeparator.
     */
    public final String getUrlWords() {
        if (urlWords.size() == 0) {
            return null;
        }
        return Tools.joinWithSeparator(urlWords, " ");
    }

    /**
     * Same rule as getUrlWords: null for no words, otherwise the page words joined with a space.
     */
    public final String getPageWords() {
        if (pageWords.size() == 0) {
            return null;
        }
        return Tools.joinWithSeparator(pageWords, " ");
    }

    /**
     * Counts list entries, so a null passed to addPageWord still counts as one word.
     */
    public final int getPageWordCount() {
        return pageWords.size();
    }

    public final int getTitleWordCount() {
        return titleWords.size();
    }

    public final int getUrlWordCount() {
        return urlWords.size();
    }

    public final String getFollowStatus() {
        return followStatus;
    }

    public final String getGoogleWmtCode() {
        return googleWmtCode;
    }

    /**
     * Returns the live list; after reset this record holds a new list and no longer sees changes
     * made through the old one.
     */
    public final ArrayList<Link> getEntries() {
        return entries;
    }

    public final String getIp() {
        return ip;
    }

    public final String getKeywordDensity() {
        return keywordDensity;
    }

    public final String getLanguage() {
        return language;
    }

    public final int getLinkCount() {
        return linkCount;
    }

    public final int getOutboundLinkCount() {
        return outboundLinkCount;
    }

    public final String getPageRank() {
        return pageRank;
    }

    /**
     * Any parse failure, whether pageRank is null or not a number, gives 0: "4" yields 4 and "n/a"
     * yields 0.
     */
    public final int getPageRankValue() {
        try {
            return Integer.parseInt(pageRank);
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getPinterestVerifyCode() {
        return pinterestVerifyCode;
    }

    public final String getGooglePlusPublisher() {
        return googlePlusPublisher;
    }

    public final int getScore() {
        return score;
    }

    public final String getManualControlReason() {
        return manualControlReason;
    }
    
    /**
     * Anchor code length as a whole-number percentage of htmlLength, e.g. 250 and 1000 give "25
     * %". Returns null when either is 0, which also avoids dividing by zero. Holds while
     * anchorCodeLength * 100 fits in an int.
     */
    public final String getRcaPercent() {
        if (htmlLength > 0 && anchorCodeLength > 0) {
            return anchorCodeLength * 100 / htmlLength + " %";
        }
        return null;
    }
    
    /**
     * Same truncated figure as getRcaPercent but as an int, with 0 in place of null: lengths 1 and
     * 3 give 100 / 3 = 33.
     */
    public final int getRcaValue() {
        if (htmlLength > 0 && anchorCodeLength > 0) {
            return anchorCodeLength * 100 / htmlLength;
        }
        return 0;
    }

    public final String getRedirection() {
        return redirection;
    }

    /**
     * Never returns null: when unset it returns an empty string, and any stored value is already
     * lower case because setMetaRobots lowercases it.
     */
    public final String getMetaRobots() {
        if (metaRobots != null) {
            return metaRobots;
        } else {
            return "";
        }
    }

    public final String getScript() {
        return script;
    }

    public final String getSiteType() {
        return siteType;
    }
    
    public final String getHttpStatus() {
        return httpStatus;
    }

    public final String getTarget() {
        return target;
    }

    public final String getTheme() {
        return theme;
    }

    public final String getPageTitle() {
        return title;
    }

    public final String getTld() {
        return tld;
    }

    public final String getAnalyticsId() {
        return analyticsId;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Calls toLowerCase on url directly, so url must have been set, or a NullPointerException is
     * thrown.
     */
    public final String getLowerUrl() {
        return url.toLowerCase();
    }

    public final String getWordCountText() {
        return wordCountText;
    }
    
    public final void incrementClickCount() {
        clickCount = clickCount + 1;
    }
    
    public final boolean isReciprocal() {
        return reciprocal;
    }

    public final boolean isManualCheck() {
        return manualCheck;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final boolean isSponsored() {
        return sponsored;
    }

    /**
     * Clears one check's results so the record can be filled again, and sets manualCheck to true.
     * url, domain, tld, language, email, urlWords, keywordDensity, wordCountText, metaRobots,
     * reciprocal, sponsored and clickCount are kept.
     */
    public final void reset() {
        score = 0;
        manualControlReason = "Non traité";
        adsenseId = null;
        adsenseCount = 0;
        alexaCountryRank = null;
        alexaKeywords = null;
        // entries and links get new lists, so lists handed out earlier by getLinks or getEntries
        // keep their old contents. pageWords and titleWords are cleared in place.
        links = new ArrayList();
        anchorCodeLength = 0;
        author = null;
        bingVerifyCode = null;
        blockC = null;
        manualCheck = true;
        contact = null;
        htmlLength = 0;
        links = new ArrayList();
        pageWords.clear();
        titleWords.clear();
        followStatus = null;
        googleWmtCode = null;
        ip = null;
        countryCode = "---";
        countryName = "---";
        entries = new ArrayList();
        linkCount = 0;
        outboundLinkCount = 0;
        // pageRank becomes the text "0", not null, so getPageRank shows "0" and getPageRankValue
        // returns 0.
        setPageRank(0);
        flagged = false;
        pinterestVerifyCode = null;
        googlePlusPublisher = null;
        score = 0;
        manualControlReason = "Non traité";
        redirection = null;
        // setMetaRobots ignores null, so this call leaves metaRobots as it was.
        setMetaRobots(null);
        script = null;
        siteType = null;
        // Until LinkComparator.sort sets a comparator again, compareTo on this record throws
        // NullPointerException.
        sorter = null;
        httpStatus = null;
        target = null;
        theme = null;
        title = null;
        analyticsId = null;
    }

    public final void setAdsenseId(String s) {
        adsenseId = s;
    }

    public final void setAdsenseCount(int s) {
        adsenseCount = s;
    }

    public final void setAlexaCountryRank(String s) {
        alexaCountryRank = s;
    }

    public final void setAlexaKeywords(String s) {
        alexaKeywords = s;
    }

    public final void setAnchorCodeLength(int rcaLength) {
        this.anchorCodeLength = rcaLength;
    }

    public final void setAuthor(String s) {
        author = s;
    }

    public final void setReciprocal(boolean b) {
        reciprocal = b;
    }

    public final void setBingVerifyCode(String s) {
        bingVerifyCode = s;
    }

    public final void setBlockC(String s) {
        blockC = s;
    }

    public final void setManualCheck(boolean b) {
        manualCheck = b;
    }

    public final void setEmail(String s) {
        email = s;
    }

    public final void setContact(String s) {
        contact = s;
    }

    public final void setHtmlLength(int val) {
        htmlLength = val;
    }

    public final void setDomain(String s) {
        domain = s;
    }

    /**
     * Only this adder skips null. addPageWord and addTitleWord store whatever they are given, and
     * each call adds one to the matching count.
     */
    public final void addUrlWord(String s) {
        if (s != null) {
            urlWords.add(s);
        }
    }

    public final void addPageWord(String s) {
        pageWords.add(s);
    }

    public final void addTitleWord(String s) {
        titleWords.add(s);
    }

    public final void setFollowStatus(String s) {
        followStatus = s;
    }

    public final void setGoogleWmtCode(String s) {
        googleWmtCode = s;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    // stats[0] holds the keyword density, stats[1] the word count text
    public final void setKeywordStats(String stats[]) {
        // stats needs at least two elements, or an ArrayIndexOutOfBoundsException is thrown; any
        // further elements are ignored.
        keywordDensity = stats[0];
        wordCountText = stats[1];
    }

    public final void setKeywordDensity(String s) {
        keywordDensity = s;
    }

    public final void setLanguage(String s) {
        language = s;
    }

    public final void setLinkCount(int i) {
        linkCount = i;
    }

    public final void setOutboundLinkCount(int i) {
        outboundLinkCount = i;
    }

    /**
     * Stores the number as decimal text, so 3 becomes "3", which getPageRankValue parses back.
     */
    public final void setPageRank(int pr) {
        pageRank = String.valueOf(pr);
    }

    public final void setFlagged(boolean flag) {
        flagged = flag;
    }

    public final void setPinterestVerifyCode(String pinterestVerifyCode) {
        this.pinterestVerifyCode = pinterestVerifyCode;
    }

    public final void setGooglePlusPublisher(String googlePlusPublisher) {
        this.googlePlusPublisher = googlePlusPublisher;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setManualControlReason(String manualControlReason) {
        this.manualControlReason = manualControlReason;
    }
    
    public final void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    /**
     * A null argument is ignored rather than stored, so this setter cannot clear a value once it
     * is set. Other values are lowercased, so "NOINDEX" becomes "noindex".
     */
    public final void setMetaRobots(String metaRobots) {
        if (metaRobots != null) {
            this.metaRobots = metaRobots.toLowerCase();
        }
    }

    public final void setScript(String script) {
        this.script = script;
    }

    public final void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public final void setSorter(LinkComparator sorter) {
        this.sorter = sorter;
    }
    
    public final void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }
    
    public final void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    public final void setPageTitle(String title) {
         this.title = title;
    }

    public final void setTld(String tld) {
        this.tld = tld;
    }

    public final void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWordCountText(String wordCountText) {
        this.wordCountText = wordCountText;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Delegates to whichever comparator sort set last; o must be a LinkRecord and sorter must be
     * non-null, or this throws.
     */
    public final int compareTo(Object o) {
        LinkRecord other = (LinkRecord) o;
        return sorter.compare(this, other);
    }

}
