/*
 * Builds the "Sélectionner tout" menu entry with a check icon and the Alt+A shortcut, and wires it
 * to a SelectAllListener bound to the given MainUI.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ressourceslqr.img.Img;

public final class SelectAllMenuItem
    extends JMenuItem
{
    public SelectAllMenuItem(final MainUI applicationUI)
    {
        super("Sélectionner tout", new ImageIcon(Img.class.getResource("action_check.png")));
        
        // Other items in this package already use N, W, R and U, so any new shortcut should avoid
        // those letters and A.
        this.setMnemonic(KeyEvent.VK_A);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK));
        
        this.addActionListener(new SelectAllListener(this, applicationUI));
    }
}
