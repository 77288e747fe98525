/*
 * Hides the MessageDialog it was given when the Ok button fires; because that dialog is modal,
 * hiding it lets the code that showed it continue.
 */
package com.daldafen.linkqualityrater.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener
    implements ActionListener
{
    private MessageDialog dialog;

    CloseDialogListener(final MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        dialog.setVisible(false);
    }
}
