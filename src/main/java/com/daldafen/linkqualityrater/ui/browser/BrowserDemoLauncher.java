/*
 * Builds a 200 by 50 window around a SimpleSwingBrowser panel, shows it, then asks the browser to
 * load a fixed page. SimpleSwingBrowser.main posts this to the Swing event thread, where it must
 * run.
 */
package com.daldafen.linkqualityrater.ui.browser;

import java.awt.Dimension;

import javax.swing.JFrame;

final class BrowserDemoLauncher implements Runnable
{
    @Override
    public final void run() {
        JFrame frame = new JFrame();
        SimpleSwingBrowser browser = new SimpleSwingBrowser(200,50);
        frame.getContentPane().add(browser.getPanel());
        frame.setPreferredSize(new Dimension(200, 50));
        // Closing this window ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        
        browser.load("http://www.vendor.example/page/v04.html");
        
    }
}
