/*
 * Shows a modal dialog with no title bar that holds the HTML licence text in a scroll pane and
 * makes the user either accept or quit. The constructor lays out the text, an accept check box and
 * two buttons in a GridBagLayout. It registers the dialog itself as the listener for them, and the
 * listener tells them apart by their action command strings. Accepting hides the dialog, which
 * lets a blocking setVisible(true) call return, while declining ends the whole process.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.tools.FileTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import ressourceslqr.txt.Txt;

/**
 * Licence dialog to accept Licence conditions.
 */
public class LicenceDialog extends JDialog implements ActionListener {

	private JCheckBox acceptCheckBox;
	private JCheckBox shareCheckBox;
	private JButton acceptButton;
	private JButton declineButton;

	public LicenceDialog(JFrame frame) {
		super(frame, "LICENSE", true);

		// 1. General settings
		this.setUndecorated(true);
		// One GridBagConstraints object is reused for every add, so values set for an earlier
		// cell, such as gridx 0, gridwidth 4 and ipady 10, carry over to later cells unless they
		// are reset.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		// 2. Text panel
		JTextPane textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setContentType("text/html");
		textPane.setFont(new Font("Verdana", Font.PLAIN, 11));

		// Load file and write it
		textPane.setText(FileTools.readStreamToString(Txt.class.getResourceAsStream("Licence.txt")));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds(screenSize.width / 2 - 650 / 2, screenSize.height / 2 - 500 / 2, 650, 500);
		this.setResizable(false);

		// 3. Controls
		this.acceptCheckBox = new JCheckBox("J'accepte ces conditions d'utilisation");
		this.shareCheckBox = new JCheckBox("Partager anonymement mes évaluations (lien + note) pour améliorer l'outil");
		this.acceptButton = new JButton("J'accepte");
		this.declineButton = new JButton("Non, je n'accepte pas");

		// 4. The global panel
		JPanel bigPane = new JPanel(new BorderLayout());
		JPanel checkPane = new JPanel(new BorderLayout());
		checkPane.add(new JLabel("Partager anonymement mes évaluations (lien + note) pour améliorer l'outil"));

		// 5. Jpane panel
		JScrollPane textScrollPane = new JScrollPane(textPane);
		bigPane.setMinimumSize(new Dimension(610, 380));
		bigPane.add(textScrollPane, BorderLayout.CENTER);

		gc.anchor = GridBagConstraints.NORTH;
		gc.gridwidth = 4;
		gc.gridheight = 1;
		gc.gridx = 0;
		gc.gridy = 0;
		this.add(bigPane, gc);

		// 6. Checkbox panel
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.gridheight = 1;
		gc.gridy = 1;
		gc.ipady = 10;
		this.add(this.acceptCheckBox, gc);

		gc.gridy = 2;

		// 7. Buttons panel
		gc.gridy = 3;
		gc.gridwidth = 1;
		this.add(this.acceptButton, gc);

		// The decline button sits at column 3 while the accept button stays at column 0, and the
		// extra ipadx widens only this button.
		gc.gridx = 3;
		gc.ipadx = 20;
		this.add(this.declineButton, gc);

		this.acceptCheckBox.addActionListener(this);
		// Each action command string must match its literal in actionPerformed exactly, or that
		// branch silently never runs.
		this.acceptCheckBox.setActionCommand("Checkbox accept ok");
		this.shareCheckBox.addActionListener(this);
		this.shareCheckBox.setActionCommand("Checkbox share ok");
		this.acceptButton.addActionListener(this);
		this.acceptButton.setActionCommand("J'accepte");
		// Starts disabled so the licence cannot be accepted before the check box is ticked.
		this.acceptButton.setEnabled(false);
		this.declineButton.addActionListener(this);
		this.declineButton.setActionCommand("Non, je n'accepte pas");

		frame.pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Mirrors the check box state onto the accept button, so unticking the box disables the
		// button again.
		if (e.getActionCommand().equals("Checkbox accept ok"))
			if (this.acceptCheckBox.isSelected())
				this.acceptButton.setEnabled(true);
			else
				this.acceptButton.setEnabled(false);

		if (e.getActionCommand().equals("J'accepte")) {
			System.out.println("... Licence aceptée.");
			this.setVisible(false);
		}

		if (e.getActionCommand().equals("Non, je n'accepte pas")) {
			System.out.println("... Licence non aceptée ... bye.");
			// Terminates the whole JVM with status 0, so no code after the dialog runs.
			System.exit(0);
		}
	}

	/**
	 * Test
	 */
	public static void main(String[] args) {
		LicenceDialog licenceDialog = new LicenceDialog(new JFrame());
		licenceDialog.setVisible(true);
	}

}
