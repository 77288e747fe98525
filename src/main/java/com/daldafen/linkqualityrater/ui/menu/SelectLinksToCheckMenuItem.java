/*
 * Menu entry for selecting the links labelled 'A contrôler', with Alt+U as its shortcut, wired to
 * a SelectLinksToCheckListener for the given MainUI.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ressourceslqr.img.Img;

public final class SelectLinksToCheckMenuItem
    extends JMenuItem
{
    public SelectLinksToCheckMenuItem(final MainUI applicationUI)
    {
        super("Sélectionner liens 'A contrôler'", new ImageIcon(Img.class.getResource("action_add.png")));
        
        // U acts as the mnemonic while the menu is open, and with Alt as a window-wide
        // accelerator.
        this.setMnemonic(KeyEvent.VK_U);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_MASK));
        
        this.addActionListener(new SelectLinksToCheckListener(this, applicationUI));
    }
}
