/*
 * Rescores every loaded page with the current criteria and redraws the results table.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlExecutor;
import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.LinkRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction implements ActionListener {

    private final CrawlSession controller;

    RefreshAction(CriteriaPanel criteriaPanel, CrawlSession controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Clear the status counts
        this.controller.getStatusCounts().clear();
        // Traverse the input list
        for (LinkRecord page : this.controller.pages) {
            // The counts are cleared before this loop, so nothing is left from earlier runs when
            // scoring begins.
            CrawlExecutor.scorePage(this.controller, page);
        }
        // One change event after the loop makes the table reread its rows once, not once per page.
        this.controller.pageTableModel.fireTableDataChanged();

    }
}
