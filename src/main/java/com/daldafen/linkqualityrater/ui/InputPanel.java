/*
 * Builds the first screen in a single-column GridBagLayout. It holds a title, a note, numbered
 * instructions, an Open button, a field prefilled with a sample target domain, and Start and Stop
 * buttons. Clicks go to OpenFileAction, StartAction and StopAction, which reach MainMenu, MainUI
 * and the CrawlSession through this panel.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class InputPanel extends JPanel {

    /**
     * These fields are package-visible so the action listeners can reach the menu and the session
     * through the panel. Both are taken from the MainUI passed in.
     */
    final MainMenu mainMenu;
    final CrawlSession controller;

    public InputPanel(MainUI guiManager) {

        this.mainMenu = guiManager.getMainMenu();

        this.controller = guiManager.controller;
        // Create panel to choose the input list and the target domain

        setLayout(new GridBagLayout());

        // One constraints object is reused for every add, so settings carry over. ipady 20 applies
        // to every component, and the label at row 8 keeps the gridheight 2 set for the note.
        GridBagConstraints c = new GridBagConstraints();

        // Title
        c.gridx = 0;
        c.gridy = 0;
        c.ipady = 20;
        c.gridheight = 3;
        this.add(new JLabel(
                "<html><body><h1 style='text-align:center'>Crawler de détection de Pinguoins</h1></body></html>"), c);

        // Motto
        c.gridx = 0;
        c.gridy = 4;
        c.gridheight = 2;
        this.add(new JLabel("<html><body><h4 style='text-align:center'>"
                + "Cet outil donne des indications. A vous confirmer / modifier la notation de chaque lien."
                + "</h4></body></html>"), c);

        // Text
        c.gridx = 0;
        c.gridy = 8;
        this.add(new JLabel(
                "1.- Sélectionnez une liste d'URLs ou de domaines au format .txt"), c);

        // Bouton Ouvrir
        c.gridx = 0;
        c.gridy = 10;
        c.gridheight = 1;
        JButton buttonLoadFile = new JButton("Ouvrir");
        buttonLoadFile.addActionListener(new OpenFileAction(this));
        this.add(buttonLoadFile, c);

        // Label for the target domain
        c.gridx = 0;
        c.gridy = 11;
        c.gridheight = 3;
        this.add(new JLabel(
                "2.- Indiquez le domaine qui reçoit les liens"), c);

        // Text field for the target domain
        c.gridx = 0;
        c.gridy = 14;
        c.gridheight = 1;
        
        JTextField seedField = new JTextField("http://www.sample-domain.example", 30);
        this.add(seedField, c);

        // Bouton GO
        c.gridx = 0;
        c.gridy = 15;
        c.gridheight = 2;
        JButton startButton = new JButton("Start");
        startButton.putClientProperty("JComponent.sizeVariant", "large");
        startButton.addActionListener(new StartAction(this, guiManager));
        this.add(startButton, c);

        // Bouton Stop
        c.gridx = 0;
        c.gridy = 17;
        c.gridheight = 1;
        JButton stopButton = new JButton("Stop");
        // Stop is created disabled and cannot fire until something enables it.
        stopButton.setEnabled(false);
        this.add(stopButton, c);
        stopButton.addActionListener(new StopAction(this));
    }

}
