/*
 * Listens to the Start button and starts the crawl through MainUI.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartAction implements ActionListener {
    private final MainUI guiManager;

    StartAction(InputPanel _panel, MainUI _guiManager) {
        guiManager = _guiManager;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // onCrawlStarted runs only after startController has returned.
        guiManager.startController();
        guiManager.onCrawlStarted();
    }
}
