package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

final class ExcludeStatusAction implements ActionListener {
    private MainMenu tablePanel;

    ExcludeStatusAction(MainMenu _tablePanel) {
        tablePanel = _tablePanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // These statuses are passed to markPagesByReason. "Non traité" is the same text as the last
        // StatusComboBox item.
        HashSet<String> motsExclus = new HashSet<>();
        motsExclus.add("Non trait\u00e9");
        motsExclus.add("Timeout");
        tablePanel.mainUI.onCrawlStarted();
        tablePanel.mainUI.getProgressBar().setValue(0);
        tablePanel.mainUI.controller.markPagesByReason(motsExclus);
        // Links-only mode is switched on just for this startCrawl call and reset to false as soon
        // as it returns.
        tablePanel.mainUI.controller.setLinksOnly(true);
        tablePanel.mainUI.controller.startCrawl();
        tablePanel.mainUI.controller.setLinksOnly(false);
    }
    
}
