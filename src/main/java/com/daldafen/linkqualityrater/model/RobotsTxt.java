/*
 * Decides whether a URL may be crawled under its host's robots.txt. isAllowed downloads and parses
 * robots.txt once per host into the rules map, keyed by host and then by lower-cased user agent,
 * and later calls for that host reuse the stored groups. It then picks the group for the caller's
 * agent and lets matchesRules test the URL's path. fetchRobots, buildRobotsUrl, openConnection and
 * readBody form the download path, and a host stays in pending while it is looked up before moving
 * to checked.
 */
package com.daldafen.linkqualityrater.model;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RobotsTxt {

    /**
     * Maps each host to a map from agent name to its lower-cased allow and disallow lines. A host
     * for which fetchRobots returned null is stored with a null value.
     */
    private HashMap rules;
    private HashSet pending, checked;

    public RobotsTxt() {
        rules = new HashMap();
        pending = new HashSet();
        checked = new HashSet();
    }

    public final HashMap getRules() {
        return rules;
    }

    /**
     * Returns the live set, not a copy; the synchronization covers only fetching the reference.
     */
    public final synchronized HashSet getChecked() {
        return checked;
    }

    /**
     * Returns null for a string that java.net.URL cannot parse.
     */
    public static String getHost(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Any exception during download, parsing or matching makes the method return false, so errors
     * count as disallowed.
     */
    public final boolean isAllowed(String url, String userAgent) {
        String host = getHost(url);
        pending.add(host);
        try {
            if (!rules.containsKey(host)) {
                String robotsRules;
                if ((robotsRules = fetchRobots(url)) != null) {
                    HashMap<String, ArrayList> robots = new HashMap<String, ArrayList>();
                    // Lower-casing the whole file makes directive and agent names match regardless
                    // of case, and the agent argument is lower-cased below to match.
                    robotsRules = robotsRules.toLowerCase();
                    String ua = "";
                    // Splitting on line.separator matches how readBody joined the lines.
                    for (String s : robotsRules.split(System.getProperty("line.separator"))) {
                        // Each user-agent line switches the current group, so when several
                        // user-agent lines precede a block of rules, only the last named agent
                        // receives them. Rule lines that appear before any user-agent line are
                        // dropped.
                        if (s.contains("user-agent:")) {
                            // Takes the text between the first and second colon, trimmed:
                            // "User-agent: Googlebot" becomes "googlebot".
                            ua = s.split(":")[1].trim();
                            if (!robots.containsKey(ua)) {
                                robots.put(ua, new ArrayList());
                            }
                        } else if ((s.startsWith("allow") || s.startsWith("disallow")) && robots.containsKey(ua)) {
                            robots.get(ua).add(s);
                        }
                    }
                    rules.put(host, robots);
                } else {
                    rules.put(host, null);
                }
            }
            HashMap host_rules;
            ArrayList agent_rules = null;
            ArrayList default_rules = null;
            boolean allowed = true;
            pending.remove(host);
            checked.add(host);
            String agent = userAgent.toLowerCase();
            // A robots.txt without user-agent lines parses to an empty map, which allows every
            // URL.
            if ((host_rules = (HashMap) rules.get(host)).isEmpty()) {
                return true;
            }
            if (host_rules.containsKey("*")) {
                default_rules = (ArrayList) host_rules.get("*");
            }
            // Group choice is the exact agent name, else the googlebot group, else the * group.
            // For agent "MyBot" and a file with * and googlebot groups, the googlebot rules
            // decide.
            if (host_rules.containsKey(agent)) {
                agent_rules = (ArrayList) host_rules.get(agent);
            } else {
                if (host_rules.containsKey("googlebot")) {
                    agent_rules = (ArrayList) host_rules.get("googlebot");
                } else {
                    agent_rules = default_rules;
                }
            }
            // The * rules are evaluated first, and the chosen group's result, when present,
            // overwrites them, so the agent's group has the last word. When the chosen group is
            // the * group itself, the same result is computed twice.
            if (default_rules != null) {
                allowed = matchesRules(url, default_rules);
            }
            if (agent_rules != null) {
                allowed = matchesRules(url, agent_rules);
            }

            return allowed;

        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean matchesRules(String url, List rules) {
        if (rules.size() == 0) {
            return true;
        }

        boolean matched = true;

        for (Iterator it = rules.iterator(); it.hasNext();) {
            String rule = (String) it.next();

            // Lines ending in a colon, such as "disallow:", and lines with no colon count as
            // allowing. Only the text between the first and second colon is taken as the path.
            if (!rule.trim().endsWith(":") && rule.contains(":")) {
                String type = rule.split(":")[0].trim();
                String ruledir = rule.split(":")[1].trim();
                // robots.txt wildcards turned into a regular expression; other regex characters
                // are escaped, and "$" still ends the path
                String ruleWc = ruledir.replaceAll("[.+(){}\\[\\]^|\\\\]", "\\\\$0").replaceAll("\\*", ".*");

                // Makes ? literal, so a rule like /page?id becomes /page[?]id and matches a query
                // string instead of acting as a quantifier.
                String regexRule = ruleWc.replaceAll("\\?", "[?]");
                Pattern pattern = Pattern.compile(regexRule);

                // A rule matches the start of the URL's path and query.
                Matcher m = pattern.matcher(url.replaceFirst("^[^:/]+://[^/]*", ""));
                if (type.equals("allow")) {
                    if (m.lookingAt()) {
                        matched = true;
                    }
                }
                if (type.equals("disallow")) {

                    if (m.lookingAt()) {
                        matched = false;
                    }

                }
                if (regexRule.isEmpty()) {
                    matched = true;
                }

            } else {
                matched = true;
            }

        }

        return matched;
    }

    public static void main(String[] args) {
        ArrayList<String> rules = new ArrayList<String>();
        rules.add("disallow: /*.php$");
    }

    private static URL buildRobotsUrl(URL url) {
        try {
            String port = url.getPort() != -1 ? ":" + url.getPort() : "";
            return new URL(url.getProtocol() + "://" + url.getHost() + port + "/robots.txt");
        } catch (MalformedURLException ex) {
            return null;
        }
    }//buildRobotsUrl

    /**
     * Uses the same timeout, in milliseconds, for connecting and reading. openConnection does not
     * contact the server yet; the request happens when readBody asks for the input stream.
     */
    private static HttpURLConnection openConnection(URL url, int timeout) {
        try {
            final URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            urlConnection.addRequestProperty("User-Agent", CrawlSession.USER_AGENT);
            return (HttpURLConnection) urlConnection;

        } catch (SocketTimeoutException ex) {
        } catch (IOException | NullPointerException ex) {
        }
        return null;
    }//openConnection

    /**
     * Reads the whole body line by line and ends every line, including the last, with
     * line.separator. On an IOException it returns the literal text "Erreur I/O". A 404 makes
     * getInputStream throw, so a missing robots.txt yields that text, which parses to no groups
     * and therefore allows every URL.
     */
    private static String readBody(HttpURLConnection conexion) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(conexion.getInputStream()));
            String cadena;
            StringBuilder contenido = new StringBuilder();
            while ((cadena = br.readLine()) != null) {
                contenido.append(cadena).append(System.getProperty("line.separator"));
            }
            br.close();
            return contenido.toString();
        } catch (IOException ex) {
            return "Erreur I/O";
        }

    }//readBody

    private String fetchRobots(String url) {
        try {
            URL baseUrl = new URL(url);
            URL robotsUrl = buildRobotsUrl(baseUrl);
            if (robotsUrl != null) {
                // setFollowRedirects is static: it turns off automatic redirects for every
                // HttpURLConnection created afterwards in this JVM, not just this one, so a 3xx
                // answer for robots.txt is not followed.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection conexion = openConnection(robotsUrl, 8000);
                return readBody(conexion);
            }
        } catch (MalformedURLException ex) {
            //Nothing to do 
        }
        return null;
    }

}
