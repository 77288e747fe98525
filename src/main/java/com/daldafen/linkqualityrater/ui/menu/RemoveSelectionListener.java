/*
 * Removes unwanted pages through the MainUI's controller, wrapping the removal in the same start
 * and finish callbacks a crawl uses, then refreshes the progress display.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveSelectionListener
    implements ActionListener
{
    private final MainUI applicationUI;

    RemoveSelectionListener(final RemoveSelectionMenuItem menuItem,
            final MainUI applicationUI)
    {
        this.applicationUI = applicationUI;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        // The four calls run in order on the Swing event thread, so the finish callback and the
        // progress refresh come only after removeUnwantedPages returns.
        applicationUI.onCrawlStarted();
        applicationUI.controller.removeUnwantedPages();
        applicationUI.onCrawlFinished();
        applicationUI.updateProgress();
    }
}
