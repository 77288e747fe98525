/*
 * On a click, shows only the keywords and content sections of the criteria panel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowKeywordsAndContentAction implements ActionListener {
    private CriteriaPanel criteriaPanel;

    ShowKeywordsAndContentAction(CriteriaPanel _criteriaPanel) {
        criteriaPanel = _criteriaPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Hiding everything first leaves just these two sections on screen, whatever was visible
        // before.
        criteriaPanel.hideAll();
        criteriaPanel.keywordsPanel.setVisible(true);
        criteriaPanel.contentPanel.setVisible(true);
    }
}
