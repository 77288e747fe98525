/*
 * When the matching menu item fires, asks the MainUI to select the URLs that carry the "1 - A
 * contrôler" label.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectLinksToCheckListener
    implements ActionListener
{
    private final MainUI applicationUI;

    SelectLinksToCheckListener(final SelectLinksToCheckMenuItem menuItem,
            final MainUI applicationUI)
    {
        this.applicationUI = applicationUI;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        // The label differs from the '++' variant's "2 - A contrôler ++" in its leading number and
        // in having no suffix.
        applicationUI.selectUrl("1 - A contrôler");
    }
}
