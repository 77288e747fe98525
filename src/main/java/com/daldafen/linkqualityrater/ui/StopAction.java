/*
 * Listens to the Stop button and ends the crawl through the session held by InputPanel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopAction implements ActionListener {
    private InputPanel inputPanel;

    StopAction(InputPanel _inputPanel) {
        inputPanel = _inputPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
            // stopCrawl runs first, so crawlFinished is called only after a stop has been
            // requested.
            inputPanel.controller.stopCrawl();
            inputPanel.controller.crawlFinished();
        
    }
}
