/*
 * Builds the French-labelled deselect-all menu entry with an icon from the Img resource package,
 * and wires it to a DeselectAllListener bound to the given MainUI.
 */
package com.daldafen.linkqualityrater.ui.menu;

import com.daldafen.linkqualityrater.ui.MainUI;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ressourceslqr.img.Img;

public final class DeselectAllMenuItem
    extends JMenuItem
{
    public DeselectAllMenuItem(final MainUI applicationUI)
    {
        // getResource resolves action_delete.png relative to the package of the Img class.
        super("Dé-sélectionner tout", new ImageIcon(Img.class.getResource("action_delete.png")));
        
        // N acts as the mnemonic while the menu is open, and with Alt as an accelerator anywhere
        // in the window.
        this.setMnemonic(KeyEvent.VK_N);
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK));
        
        this.addActionListener(new DeselectAllListener(this, applicationUI));
    }
}
