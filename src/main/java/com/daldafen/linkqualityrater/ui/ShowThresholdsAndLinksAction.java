/*
 * On a click, shows only the thresholds and site-links sections of the criteria panel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowThresholdsAndLinksAction implements ActionListener {
    private CriteriaPanel criteriaPanel;

    ShowThresholdsAndLinksAction(CriteriaPanel _panel) {
        criteriaPanel = _panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Sections shown by another button are hidden first, so only these two stay visible.
        criteriaPanel.hideAll();
        criteriaPanel.thresholdsPanel.setVisible(true);
        criteriaPanel.siteLinksPanel.setVisible(true);
    }
}
