/*
 * Menu item that can be built three ways: from plain text, from text plus an icon and an Alt
 * shortcut taken from a key code, or as the ready-made remove-selection entry. Only the last
 * constructor attaches a RemoveSelectionListener; items made by the other two do nothing until a
 * caller adds a listener.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ressourceslqr.img.Img;

public class RemoveSelectionMenuItem
    extends JMenuItem
{
    public RemoveSelectionMenuItem(final String text)
    {
        super(text);
    }

    /**
     * imgPath is looked up relative to the Img class, and the key code also becomes the Alt
     * accelerator; for example, KeyEvent.VK_W gives Alt+W.
     */
    public RemoveSelectionMenuItem(String title, final String imgPath, final int mnemonic)
    {
        super(title, new ImageIcon(Img.class.getResource(imgPath)));
        this.setMnemonic(mnemonic);
        this.setAccelerator(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_MASK));
    }
    
    public RemoveSelectionMenuItem(final MainUI applicationUI)
    {
        super("Supprimer la sélection", new ImageIcon(Img.class.getResource("action_remove.png")));
        
        this.setMnemonic(KeyEvent.VK_W);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK));
        
        this.addActionListener(new RemoveSelectionListener(this, applicationUI));
    }
}
