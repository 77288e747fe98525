/*
 * When select-all fires, calls MainUI.setAllSelected(true), the counterpart of DeselectAllListener
 * passing false.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener
    implements ActionListener
{
    private final MainUI applicationUI;

    SelectAllListener(final SelectAllMenuItem menuItem,
            final MainUI applicationUI)
    {
        this.applicationUI = applicationUI;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        applicationUI.setAllSelected(true);
    }
}
