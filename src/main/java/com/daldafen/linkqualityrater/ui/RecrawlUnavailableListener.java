package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

final class RecrawlUnavailableListener implements ActionListener {
    private MainMenu menu;

    RecrawlUnavailableListener(MainMenu mn) {
        menu = mn;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // These statuses are passed to markPagesByReason. "Non traité" is the same text as the last
        // StatusComboBox item.
        HashSet<String> reasons = new HashSet<>();
        reasons.add("Non trait\u00e9");
        reasons.add("Timeout");
        menu.mainUI.onCrawlStarted();
        menu.mainUI.getProgressBar().setValue(0);
        menu.mainUI.controller.markPagesByReason(reasons);
        // Links-only mode is switched on just for this startCrawl call and reset to false as soon
        // as it returns.
        menu.mainUI.controller.setLinksOnly(true);
        menu.mainUI.controller.startCrawl();
        menu.mainUI.controller.setLinksOnly(false);
    }
    
}
