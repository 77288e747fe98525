/*
 * Reads links.txt line by line and prints the registrable domain, Guava's top private domain, for
 * each valid URL. The domain is printed only when the host differs from that of the previous valid
 * URL, so adjacent repeats print once but a host seen again later prints again.
 */
package com.daldafen.linkqualityrater.tools;

import com.google.common.net.InternetDomainName;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class URL2NDD {

    public static void main(String[] args) {
        String filename = "links.txt";
        try {
            BufferedReader in=new BufferedReader(new FileReader(filename));
            String line;
            String previousHost = "";
            while ((line=in.readLine())!=null) {
                URL curUrl;
                // toUrl reports malformed lines and returns null; such lines are skipped without
                // changing previousHost.
                if ((curUrl = toUrl(line)) != null) {
                    String currentHost = curUrl.getHost();
                    if (!previousHost.equals(currentHost)) {
                        try {
                            // from rejects invalid host names with IllegalArgumentException, and
                            // topPrivateDomain throws IllegalStateException for hosts without a
                            // public suffix, such as IP addresses. Both are swallowed, so those
                            // hosts print nothing.
                            InternetDomainName domainName = InternetDomainName.from(currentHost).topPrivateDomain();
                            System.out.println(domainName.name());
                        } catch (IllegalArgumentException e1) {
                        } catch (IllegalStateException e2) {
                        }
                    }
                    // Updated even when the domain lookup failed, so the next line with the same
                    // host is skipped too.
                    previousHost = curUrl.getHost();
                }
            }
            // Reached only when reading finishes normally; after a read error the reader stays
            // open.
            in.close();
        } catch ( FileNotFoundException e ) {
            e.printStackTrace(); // file not found
        } catch ( IOException e ) {
            e.printStackTrace(); // problem reading file
        }
    }

    /**
     * Returns null rather than throwing, after printing a message and the stack trace.
     */
    private static URL toUrl(String linkUrl) {
        URL result;
        try {
            result = new URL(linkUrl);
        } catch (MalformedURLException e) {
            System.out.println("Problème lors de la création de l'URL avec " + linkUrl);
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
