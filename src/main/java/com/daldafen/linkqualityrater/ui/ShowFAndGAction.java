package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowFAndGAction implements ActionListener {
    private CriteriaPanel criteriaPanel;

    ShowFAndGAction(CriteriaPanel _criteriaPanel) {
        criteriaPanel = _criteriaPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // hideAll must come first. Called afterwards, it would hide the two panels just shown.
        criteriaPanel.hideAll();
        criteriaPanel.panelF.setVisible(true);
        criteriaPanel.panelG.setVisible(true);
    }
}
