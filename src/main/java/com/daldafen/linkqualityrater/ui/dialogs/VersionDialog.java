/*
 * Shows a notice built around the running Java version that offers two buttons: open a download
 * page in the browser, or carry on without the statistics charts. The constructor is private, so
 * only this class's main creates the dialog. The dialog is modeless, so the constructor returns as
 * soon as the dialog is shown, and the two listeners decide what happens next.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.model.Theme;
import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import ressourceslqr.img.Img;

public class VersionDialog extends JDialog
{

	/**
	 * Twenty pixels, used both for the BorderLayout gaps and for the empty border on every side.
	 */
	private int spacing = 20;
	
	private VersionDialog(JFrame frame)
	{
		super(frame);
		JPanel mainPanel = new JPanel(new BorderLayout(spacing,spacing));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(spacing,spacing,spacing,spacing));
		JPanel buttonPanel = new JPanel();

		// Labels
		UIDefaults defaults = new UIDefaults();
		// Nimbus override that paints both panels with the look and feel's selection background.
		defaults.put("Panel.background", UIManager.getColor("nimbusSelectionBackground"));
		mainPanel.putClientProperty("Nimbus.Overrides", defaults);
		buttonPanel.putClientProperty("Nimbus.Overrides", defaults);
		// Re-installs the main panel's UI so the override takes effect.
		SwingUtilities.updateComponentTreeUI( mainPanel );

		// The version string from Tools is placed in the heading of the HTML label.
		JLabel javaHtml = new JLabel( "<html><div style='text-align: left;font-size:10px'>"
				+ "<h1 style='text-align:center'>Vous avez Java "+Tools.getJavaVersion()+"</h1>"
				+ "<div style='padding:20px 40px 0'>"
				+ "<p>Votre version de Java semble antérieure à Java 8.</p>"
				+ "<p>Les graphiques des statistiques nécessitent la version 8 pour fonctionner.</p>"
				+ "<p>Vous pouvez :</p>"
				+ "<ul>"
				+ "<li>Utiliser SEOCleaner sans ces graphiques</li>"
				+ "<li>Ou bien mettre à jour Java puis relancer SEOCleaner (lance votre navigateur sur le site d'Oracle)</li>"
				+ "</ul></div>"
				+ "</html>", SwingConstants.CENTER );
		javaHtml.setForeground(Color.white);


		// Boutons

		JButton okButton = new JButton( "Mettre à jour Java", new ImageIcon(Img.class.getResource("browser.png")) );
		okButton.setMargin(Theme.MARGIN);
		// The update listener opens the download page and ends the program, while the continue
		// listener below only hides the dialog.
		VersionDialogUpdateListener updateListener = new VersionDialogUpdateListener(VersionDialog.this);
		okButton.addActionListener(updateListener);
		buttonPanel.add(okButton);

		JButton nextButton = new JButton( "Continuer sans graphiques", new ImageIcon(Img.class.getResource("arrow_next.png"))); 
		nextButton.setMargin(Theme.MARGIN);
		VersionDialogContinueListener continueListener = new VersionDialogContinueListener(VersionDialog.this);		
		nextButton.addActionListener(continueListener);
		buttonPanel.add(nextButton);

		mainPanel.add(javaHtml,BorderLayout.CENTER);
		mainPanel.add(buttonPanel,BorderLayout.SOUTH);

		add(mainPanel);
		setSize(500,350); 
		setLocationRelativeTo(frame);
		// Modeless, so this returns at once.
		setVisible(true);

	}

	/**
	 * The only code that creates the dialog, through the private constructor.
	 */
	public static void main(String[] args)
	{
		new VersionDialog(new JFrame());
	}
}
