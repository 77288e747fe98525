/*
 * On a click, shows only the domain and outbound-links sections of the criteria panel.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDomainAndOutboundAction implements ActionListener {
    private CriteriaPanel criteriaPanel;

    ShowDomainAndOutboundAction(CriteriaPanel _criteriaPanel) {
        criteriaPanel = _criteriaPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // hideAll comes first so that sections left visible by an earlier choice are hidden.
        criteriaPanel.hideAll();
        criteriaPanel.domainPanel.setVisible(true);
        criteriaPanel.outboundLinksPanel.setVisible(true);
    }
}
