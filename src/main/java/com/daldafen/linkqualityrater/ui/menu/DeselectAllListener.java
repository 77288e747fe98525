/*
 * When the deselect-all menu item fires, clears the selection in the main window by passing false
 * to MainUI.setAllSelected.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeselectAllListener
    implements ActionListener
{
    private final MainUI applicationUI;

    DeselectAllListener(final DeselectAllMenuItem menuItem,
            final MainUI applicationUI)
    {
        this.applicationUI = applicationUI;
    }

    /**
     * Runs on every activation of the item, whether from a click or from the Alt+N accelerator set
     * up by DeselectAllMenuItem.
     */
    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        applicationUI.setAllSelected(false);
    }
}
