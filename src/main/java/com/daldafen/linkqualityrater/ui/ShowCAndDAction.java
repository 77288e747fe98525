package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowCAndDAction implements ActionListener {
    private CriteriaPanel criteriaPanel;

    ShowCAndDAction(CriteriaPanel _panel) {
        criteriaPanel = _panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // hideAll must come first. Called afterwards, it would hide the two panels just shown.
        criteriaPanel.hideAll();
        criteriaPanel.panelC.setVisible(true);
        criteriaPanel.panelD.setVisible(true);
    }
}
