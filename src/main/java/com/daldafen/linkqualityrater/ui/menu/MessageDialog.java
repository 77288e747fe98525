/*
 * Builds and at once shows a modal, centred message box whose Ok button hides it through
 * CloseDialogListener. The constructor is private, so only main in this class can create one, with
 * a sample title and text.
 */
package com.daldafen.linkqualityrater.ui.menu;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MessageDialog extends JDialog
{
    private MessageDialog(final JFrame frame, String title, String msg)
    {
        // The true flag makes the dialog modal.
        super(frame, title, true);
        
        // Gaps of 10 px horizontally and 30 px vertically separate the message from the button
        // row.
        this.setLayout(new BorderLayout(10, 30));
        
        ((JComponent)this.getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        Box boxString = Box.createVerticalBox();
        
        boxString.add(Box.createGlue());
        
        // The HTML wrapper lets JLabel wrap long text and centre each line; msg is read as markup,
        // so "Mal fait" becomes "<html><div style=...>Mal fait</html>".
        msg = "<html><div style=\"text-align: center;\">" + msg + "</html>";
        
        boxString.add(new JLabel(msg, SwingConstants.CENTER));
        
        getContentPane().add(boxString, BorderLayout.CENTER);
        
        JButton buttonOk = new JButton("Ok");
        
        buttonOk.addActionListener(new CloseDialogListener(this));
        
        JPanel panelButton = new JPanel();
        panelButton.add(buttonOk);
        
        this.add(panelButton, BorderLayout.SOUTH);
        
        this.setSize(450, 150);
        // The size must be set first, because the position relative to the frame is computed from
        // the dialog's current size.
        this.setLocationRelativeTo(frame);
        
        // Because the dialog is modal, this call blocks until Ok hides the dialog.
        this.setVisible(true);
    }
    
    public static void main(final String[] args)
    {
        new MessageDialog(new JFrame(), "Erreur", "Mal fait");
    }
}
