/*
 * When the matching menu item fires, asks the MainUI to select the URLs that carry the "2 - A
 * contrôler ++" label.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAdditionalLinksListener
    implements ActionListener
{
    private final MainUI applicationUI;

    SelectAdditionalLinksListener(final SelectAdditionalLinksMenuItem menuItem,
            final MainUI applicationUI)
    {
        this.applicationUI = applicationUI;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        // The label is passed verbatim; SelectLinksToCheckListener passes "1 - A contrôler" the
        // same way.
        applicationUI.selectUrl("2 - A contrôler ++");
    }
}
