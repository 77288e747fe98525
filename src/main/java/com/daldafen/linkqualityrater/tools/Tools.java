/*
 * Static helpers for opening a URL in the desktop browser, pulling a number out of text, counting
 * keys in a map, sorting map entries, joining strings and reading the Java version. main tries
 * extractNumber on a percent string, a null and a blank.
 */
package com.daldafen.linkqualityrater.tools;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tools {

    /**
     * Fails quietly: nothing happens when Desktop is unsupported, a bad URI only prints a stack
     * trace, and launch failures are swallowed.
     */
    public static void openInBrowser(final String url) {
        if(Desktop.isDesktopSupported()){
            try {
                Desktop.getDesktop().browse(new URI(url));
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                // No browser found or it could not be launched
            } catch (NullPointerException e) {
            }
        }
    }

    public static void main(String[] args) {
        // The three calls below print 37, 0 and 0.
        String occureNumbers = "37   %";
        String nullValue = " ";
        String nullValue2 = null;


        int i = extractNumber(occureNumbers);
        System.out.println(""+i);

        int i2 = extractNumber(nullValue2);
        System.out.println(""+i2);

        int i3 = extractNumber(nullValue);
        System.out.println(""+i3);
    }

    public static int extractNumber(String numberAsText) {
        int number;
        // Comparing against the literal first cannot throw on null, and both null and "" return 0.
        if (!"".equals(numberAsText) && numberAsText != null) {
            // Every non-digit is removed and the remaining digits are joined, so "37   %" gives
            // 37, "-5" gives 5 and "1.5" gives 15. More digits than fit in an int make parseInt
            // throw NumberFormatException.
            String newString = numberAsText.replaceAll("[^0-9]","");
            if (newString.isEmpty()) {
                return 0;
            } else {
                number = Integer.parseInt(newString);
            }
        } else {
            return 0;
        }
        return number;
    }

    /**
     * The map is raw, so existing values must be Integer or the cast fails. A null key leaves the
     * map unchanged.
     */
    public static void incrementCount(Map map, String keyCount) {
        if (keyCount != null) {
            if (map.containsKey(keyCount)) {
                map.put(keyCount, ((Integer) map.get(keyCount)) + 1);
            } else {
                map.put(keyCount, 1);
            }
        }
    }

    public static List sortEntriesByValue(HashMap input) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(input.entrySet());
        // Sorts a new list of the entries with CountDescComparator and leaves the input map
        // unchanged.
        Collections.sort(entries, new CountDescComparator());
        return entries;
    }

    public static String joinWithSeparator(List<String> input, String separator) {
        StringBuffer output = new StringBuffer();
        for(String item : input) {
            // The separator follows every item, including the last: ["a","b"] with "," gives
            // "a,b,", and an empty list gives "".
            output.append(item).append(separator);
        }
        return output.toString();
    }

    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }
}
