/*
 * Wraps one JDBC connection to the local MySQL database quality_rater and writes analysed links
 * into its urls table. The single instance is created on the first getInstance call. connect must
 * succeed before saveLink is called, and close releases the connection. Failures are printed to
 * standard output rather than thrown, so callers learn of a failed connection only from connect's
 * return value and of a failed insert not at all.
 */
package com.daldafen.linkqualityrater.model;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.PreparedStatement;

import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {

    private static MySQL instance;
    /**
     * Null until connect succeeds; saveLink relies on it being set.
     */
    private Connection connection;
    /**
     * Replaced by a new prepared statement on each saveLink call.
     */
    private PreparedStatement statement;

    private MySQL() {
    }

    public static MySQL getInstance() {
        if (instance == null) {
            instance = new MySQL();
        }
        return instance;
    }

    /**
     * Returns true only when getConnection succeeds. A missing driver class is only printed, and
     * the code still tries the connection; if no registered driver accepts the URL, getConnection
     * throws SQLException and the method returns false. Any other exception, such as a failed cast
     * of the returned connection, prints a stack trace and also returns false.
     */
    public final boolean connect() {
        try {
            Class.forName("com.mysql.jdbc.Driver");
            System.out.println("Piloto ok");
        } catch (ClassNotFoundException e) {
            System.out.println("Non atopamolo piloto");
        }
        try {
            connection = (Connection) DriverManager.getConnection("jdbc:mysql://localhost/quality_rater", "root", "");
            System.out.println("BDD ok");
            return true;
        } catch (SQLException ex) {
            System.out.println("Non atopamola BDD");
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one row for link. The 36 placeholders are filled by position, so each setString call
     * must stay in step with the column list: parameter 3 goes to risque, 17 to ancre and 36 to
     * script. Numbers and booleans become text via "" + value, so a flagged link stores "true" in
     * liste_grise and a score of 42 stores "42". If connect was never called or failed, connection
     * is null, and the resulting NullPointerException is not caught here.
     */
    public final void saveLink(LinkRecord link) {
        try {
            statement = (PreparedStatement) connection.prepareStatement(
                      "INSERT  quality_rater.urls  (  "
                    + "domain, url, risque, note, liste_grise,   status, redirection, filtre_url, filtre_page, tld,  "
                    + "pagerank, alexa_country_rank, alexa_kw, analytics, ip,   "
                    + "blockc, ancre, cible, follow, title,   "
                    + "liens, externes, rca , adsense, n_adsense,   "
                    + "author, publisher, email, contact_url, google_wmt,   "
                    + "bing_wmt, pinterest, robots, theme, type_site,   "
                    + "script  "
                    + ")   "
                    + "VALUES (?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,    "
                    + "?, ?, ?, ?, ?,  "
                    + "?)");
            statement.setString(1, link.getDomain());
            statement.setString(2, link.getUrl());
            statement.setString(3, link.getManualControlReason());
            statement.setString(4, "" + link.getScore());
            statement.setString(5, "" + link.isFlagged());
            statement.setString(6, link.getHttpStatus());
            statement.setString(7, link.getRedirection());
            statement.setString(8, link.getUrlWords());
            statement.setString(9, link.getPageWords());
            statement.setString(10, link.getTld());
            statement.setString(11, link.getPageRank());
            statement.setString(12, link.getAlexaCountryRank());
            statement.setString(13, link.getAlexaKeywords());
            statement.setString(14, link.getAnalyticsId());
            statement.setString(15, link.getIp());
            statement.setString(16, link.getBlockC());
            statement.setString(17, link.getLinksText());
            statement.setString(18, link.getTarget());
            statement.setString(19, link.getFollowStatus());
            statement.setString(20, link.getPageTitle());
            statement.setString(21, "" + link.getLinkCount());
            statement.setString(22, "" + link.getOutboundLinkCount());
            statement.setString(23, link.getRcaPercent());
            statement.setString(24, link.getAdsenseId());
            statement.setString(25, "" + link.getAdsenseCount());
            statement.setString(26, link.getAuthor());
            statement.setString(27, link.getGooglePlusPublisher());
            statement.setString(28, link.getEmail());
            statement.setString(29, link.getContact());
            statement.setString(30, link.getGoogleWmtCode());
            statement.setString(31, link.getBingVerifyCode());
            statement.setString(32, link.getPinterestVerifyCode());
            statement.setString(33, link.getMetaRobots());
            statement.setString(34, link.getTheme());
            statement.setString(35, link.getSiteType());
            statement.setString(36, link.getScript());
            statement.executeUpdate();
            statement.close();
        } catch (SQLException ex) {
            System.out.println("Problema insercion " + ex.getMessage());
        }
    }

    /**
     * Does nothing when no connection was ever made; a failure while closing is printed, not
     * thrown.
     */
    public final void close() {
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException ex) {
                System.out.println("Problema pechar " + ex.getMessage());
            }
        }
    }

    /**
     * Connectivity check: connects, printing whether the driver and the database were reached,
     * then closes.
     */
    public static void main(String[] args) {
        MySQL mysql = getInstance();
        mysql.connect();
        mysql.close();
    }
}
