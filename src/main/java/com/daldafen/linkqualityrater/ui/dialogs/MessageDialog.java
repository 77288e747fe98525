/*
 * Builds and immediately shows a modal 450x200 message dialog centred on its parent. The dialog
 * holds an icon chosen from the title, the text wrapped in HTML, and an Ok button. Because the
 * constructor ends with setVisible(true) on a modal dialog, creating it blocks the caller until
 * the dialog is closed, and no separate call is needed to show it.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.model.Theme;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import ressourceslqr.img.Img;

/**
 * A simple message dialog.<br>
 * Auto set visible.
 */
public class MessageDialog extends JDialog {

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param title
	 *            the title of the dialog
	 * @param text
	 *            the text to display
	 */
	public MessageDialog(JFrame parent, String title, String text) {
		super(parent, title, true);
		

		// 1. General settings
		JPanel bigPane = new JPanel(new GridBagLayout());

		// Nimbus override of the panel background
		UIDefaults modalDialogDefaults = new UIDefaults();
		// A per-component Nimbus override gives only this panel the selection colour as its
		// background; updateComponentTreeUI then reinstalls the panel's UI so that the override
		// takes effect.
		modalDialogDefaults.put("Panel.background", UIManager.getColor("nimbusSelectionBackground"));
		bigPane.putClientProperty("Nimbus.Overrides", modalDialogDefaults);
		SwingUtilities.updateComponentTreeUI(bigPane);

		// 2. Content
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridheight = 1;
		gc.gridwidth = 1;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1;
		gc.weighty = 1;
		gc.insets = new Insets(20, 20, 20, 20);

		// 3. The icon
		ImageIcon icon = null;
		// The title is compared exactly and case-sensitively: "Error" and "Crawl fini" get their
		// own icons, and any other title, null included, falls back to the round alert icon.
		if ("Error".equals(title))
			icon = new ImageIcon(Img.class.getResource("alert_75x61.png"));
		else if ("Crawl fini".equals(title))
			icon = new ImageIcon(Img.class.getResource("ffdc23/images/36x36_bell.png"));
		else
			icon = new ImageIcon(Img.class.getResource("ffdc23/images/36x36_alert-round.png"));

		// 4. The label
		JLabel label = new JLabel("<html><div style='text-align: center;font-size:10px'>" + text + "</html>", icon, JLabel.CENTER);
		label.setForeground(Color.white);
		// The label goes in column 1, row 0, and the button is later placed below it in the same
		// column.
		gc.gridx = 1;
		bigPane.add(label, gc);

		// 5. The button
		gc.gridy = 1;
		// With weighty 0 on the button row, the extra vertical space goes to the label row above
		// it.
		gc.weighty = 0;
		gc.insets = new Insets(0, 20, 20, 20);
		JButton button = new JButton("Ok", new ImageIcon(Img.class.getResource("action_check.png")));
		button.setMargin(Theme.MARGIN);
		button.addActionListener(new MessageDialogCloser(this));

		bigPane.add(button, gc);
		this.add(bigPane);

		this.setSize(450, 200);
		this.setLocationRelativeTo(parent);
		this.setVisible(true);
	}

	/**
	 * Test
	 */
	public static void main(String[] args) {

		new MessageDialog(new JFrame(), "Error", "Mal fait fait fait fait fait fait fait fait fait");
	}
}
