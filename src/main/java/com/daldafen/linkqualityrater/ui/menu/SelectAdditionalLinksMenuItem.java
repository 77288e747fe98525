/*
 * Menu entry for selecting the links labelled 'A contrôler ++', with Alt+R as its shortcut, wired
 * to a SelectAdditionalLinksListener for the given MainUI.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ressourceslqr.img.Img;

public final class SelectAdditionalLinksMenuItem
    extends JMenuItem
{
    public SelectAdditionalLinksMenuItem(final MainUI applicationUI)
    {
        // It shares action_add.png with SelectLinksToCheckMenuItem, so the two entries differ only
        // in label and shortcut key.
        super("Sélectionner liens 'A contrôler ++'", new ImageIcon(Img.class.getResource("action_add.png")));
        
        this.setMnemonic(KeyEvent.VK_R);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_MASK));
        
        this.addActionListener(new SelectAdditionalLinksListener(this, applicationUI));
    }
}
