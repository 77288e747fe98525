/*
 * Opens Google's disavow-links web page in the default browser when clicked; the menu passed to
 * the constructor is not kept.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisavowSiteListener implements ActionListener {
   DisavowSiteListener(MainMenu mn){
   }
   @Override
   public final void actionPerformed(ActionEvent e){
   	Tools.openInBrowser("https://www.google.com/webmasters/tools/disavow-links-main");
   }
}
