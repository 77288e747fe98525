/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.daldafen.linkqualityrater.tools;

public class GoogleTools {

    public static void main(String[] args) {
    }

}
