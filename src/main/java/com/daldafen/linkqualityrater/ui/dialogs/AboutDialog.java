/*
 * Builds a modal About dialog of fixed size that shows an HTML text resource in a read-only text
 * pane centred on the screen. The constructor first changes the application-wide text pane
 * background defaults, then loads the resource through FileTools into the pane and puts the pane
 * in the centre of a BorderLayout. The main method only opens the dialog over a new frame.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.tools.FileTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import ressourceslqr.txt.Txt;

/**
 * About dialog displaying the About text.
 */
public class AboutDialog extends JDialog {

	/**
	 * Constructor
	 */
	public AboutDialog(JFrame frame) {
		super(frame, "A propos", true);

		// 1. General settings
		// Text pane background colors (global UI defaults)
		UIDefaults defaults = UIManager.getDefaults();
		// These keys go into the shared UIManager defaults, so every text pane whose UI is
		// installed after this point takes the same light grey background, not just this one.
		defaults.put("TextPane.background", new ColorUIResource(new Color(247, 248, 250)));
		defaults.put("TextPane.inactiveBackground", new ColorUIResource(new Color(247, 248, 250)));
		setLayout(new BorderLayout());

		// 2. Text panel
		JTextPane textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setContentType("text/html");
		textPane.setFont(new Font("Arial", Font.PLAIN, 12));
		textPane.setBorder(BorderFactory.createEmptyBorder(20, 50, 20, 50));

		// Load file and write it
		textPane.setText(FileTools.readStreamToString(Txt.class.getResourceAsStream("About.txt")));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 650x500 dialog on screen: on a 1920x1080 screen x = 960 - 325 = 635 and y =
		// 540 - 250 = 290.
		this.setBounds(screenSize.width / 2 - 650 / 2, screenSize.height / 2 - 500 / 2, 650, 500);
		this.setResizable(false);

		// 3. The global panel
		JPanel bigPane = new JPanel(new BorderLayout());
		bigPane.setMinimumSize(new Dimension(610, 280));

		// 4. Text pane
		this.add(textPane, BorderLayout.CENTER);
		frame.pack();
	}

	/**
	 * Test
	 */
	public static void main(String[] args) {
		AboutDialog aboutDialog = new AboutDialog(new JFrame());
		aboutDialog.setVisible(true);
	}

}
