/*
 * Gives java.net authentication a fixed user name and password: every credential request is
 * answered with the pair given to the constructor.
 */
package com.daldafen.linkqualityrater.tools;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class PasswordAuthenticator extends Authenticator {

    private final String pwd;
    private final String name;

    PasswordAuthenticator(String theName, String thePassword) {
        this.name = theName;
        this.pwd = thePassword;
    }

    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(name, pwd.toCharArray());
    }
}
