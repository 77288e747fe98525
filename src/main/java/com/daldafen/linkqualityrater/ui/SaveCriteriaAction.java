package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveCriteriaAction implements ActionListener {
    private CriteriaPanel criteriaPanel;
    private final CrawlSession controller;

    SaveCriteriaAction(CriteriaPanel _panel, CrawlSession _controller) {
        criteriaPanel = _panel;
        controller = _controller;
    }

    /**
     * Hands the whole criteria panel to the score config for saving. The console line prints only
     * if saveCriteria returns without throwing.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // save the criteria
        this.controller.getScoreConfig().saveCriteria(criteriaPanel);
        System.out.println("Enregistrement des critères 1 " );
    }

}
