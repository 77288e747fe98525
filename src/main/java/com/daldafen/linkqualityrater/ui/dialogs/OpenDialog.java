/*
 * Builds the import dialog in which the user picks a .txt or .csv list of URLs and types the site
 * that should receive the links. The constructor lays out a two-step form on a GridBagLayout by
 * changing one shared GridBagConstraints object between adds. It wires Browse, Import and Cancel
 * to listener objects that call back into this dialog. chooseFile fills selectedFileName,
 * selectedFilePath and fileNameField, which the import listener later reads through
 * package-private access, so a file must be chosen through Browse before Import can load anything.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.model.Theme;
import com.daldafen.linkqualityrater.ui.MainUI;
import com.daldafen.linkqualityrater.ui.filter.FileExtensionFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import ressourceslqr.img.Img;

public class OpenDialog extends JDialog 
{
	
	private JLabel step1Label;
	private JLabel step2Label;
	private JLabel alertLabel;
	
	/**
	 * Package-private so the import listener can read the chosen file name and the typed domain.
	 */
	JTextField fileNameField;
	JTextField domainField;
	
	private GridBagConstraints layoutConstraints;
	
	private JButton browseButton;
	private JButton importButton;
	private JButton cancelButton;
	
	// File
	JFileChooser fileChooser;
	/**
	 * Set only when chooseFile gets an approved selection and null until then; the import listener
	 * treats a null name as "no file chosen".
	 */
	String selectedFileName;
	String selectedFilePath;
	
	// Components
	private JPanel mainPanel;
	private JPanel alertPanel;
	
	//Reference to the Main ui
	MainUI mainUI;
	
	// Custom Theme
	private final Color foregroundColor = Theme.PRIMARY_COLOR;
	/**
	 * Used both as the alert label's text colour and as the Browse button's background.
	 */
	private final Color alertBackgroundColor = Theme.LIGHT_COLOR;
	private final Insets buttonMargin = Theme.MARGIN;
	
	
	// Constructor	
	public OpenDialog(JFrame frame) 
	{
		
		// Initialisation de la fenêtre
		this.setTitle("Importez une liste d'URLs et indiquez un domaine");
		// The cast requires the frame to be a MainUI; any other JFrame throws ClassCastException
		// here.
		mainUI = (MainUI) frame;
		
	   /********************************/
      /***** Initialise le panel ******/
	   /********************************/
		mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder( BorderFactory.createCompoundBorder(
				 		new EmptyBorder(30, 30, 30, 30),new LineBorder(new Color(214,217,223)) ) );
		
		// Per-component Nimbus override that paints the panel with the look and feel's selection
		// background; updateComponentTreeUI re-installs the panel's UI so the override is picked
		// up.
		UIDefaults overrideMainPanel = new UIDefaults();
		overrideMainPanel.put("Panel.background", UIManager.getColor("nimbusSelectionBackground"));
		mainPanel.putClientProperty("Nimbus.Overrides", overrideMainPanel);
		SwingUtilities.updateComponentTreeUI(mainPanel);
		
		
	   /************************************/
      /***** Assemble les composants ******/
	   /************************************/
		layoutConstraints = new GridBagConstraints();	

		// x
		this.layoutConstraints.weightx = 0;

		// y
		this.layoutConstraints.weighty = 0;
		
		// spans (les contraintes ci-dessous ne sont valides que tant qu'elles ne changent pas
		this.layoutConstraints.gridwidth = 1; // composant prend une cellule horizontalement
		this.layoutConstraints.gridheight = 1; // composant prend une cellule verticalement


		// Positions x et y en partant de 0
		this.layoutConstraints.gridx = 0;
		// Grid used below: row 0 holds the step 1 label, row 1 the file field (columns 0–1) plus
		// Browse at column 2, row 2 the alert, rows 4–5 the step 2 label and domain field, and row
		// 6 Cancel at column 0 and Import at column 2; row 3 holds nothing and so gets no height.
		this.layoutConstraints.gridy = 0;
		
		step1Label = new JLabel("<html><body><p style='font-size:14px'>1. Importez une liste d'URLs</p>" +
				"<p style='color:#cccccc;font-size:10px;'>Une liste .csv de WMT, ou n'importe quelle liste .txt</p></body></html>");
		step1Label.setForeground(Color.white);
		this.fileNameField = new JTextField(30);
		this.fileNameField.setMargin(buttonMargin);
		this.fileNameField.setEditable(false);
		
		// Fichier champs et label alerte
		alertPanel = new JPanel();
		alertLabel = new JLabel("La version beta importe les 500 premières URLs",
				new ImageIcon(Img.class.getResource("ffdc23/images/36x36_alert-triangle.png")),JLabel.LEFT);
		alertLabel.setForeground(alertBackgroundColor);
		
		// Reuses the main panel's override table for the alert strip.
		alertPanel.putClientProperty("Nimbus.Overrides", overrideMainPanel);
		alertPanel.add(alertLabel);
		
		// Bouton Parcourir
		browseButton = new JButton("Parcourir...",new ImageIcon(Img.class.getResource("action_add.png")));
		browseButton.setBackground(alertBackgroundColor);
		browseButton.setForeground(foregroundColor);
		OpenDialogBrowseListener browseListener = new OpenDialogBrowseListener(this);
		browseButton.addActionListener(browseListener);
		
		// Every field set on the shared constraints stays in effect for later adds until it is
		// overwritten, so insets (0,3,5,0) and the WEST anchor apply to the label, file field,
		// alert panel and Browse button alike.
		layoutConstraints.insets = new Insets(0, 3, 5, 0);
		layoutConstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(step1Label,layoutConstraints);
		// The file field and the alert span columns 0–1; the width is set back to 1 before Browse
		// is placed in column 2.
		layoutConstraints.gridwidth = 2;
		this.layoutConstraints.gridy = 1;
		mainPanel.add(fileNameField,layoutConstraints);
		this.layoutConstraints.gridy = 2;
		this.layoutConstraints.ipady = 0;
		mainPanel.add(alertPanel,layoutConstraints);
		layoutConstraints.gridwidth = 1;
		this.layoutConstraints.gridy = 1;
		this.layoutConstraints.gridx = 2;
		mainPanel.add(browseButton,layoutConstraints);
		
		
		//Crée et ajoute le 2è label
		step2Label = new JLabel("<html><body><p style='font-size:14px'>2. Site qui reçoit les liens (http://...)</p>" +
				"<p style='color:#cccccc;font-size:10px;'>Laissez vide pour examiner des URL sans backlinks</p></body></html>");
		step2Label.setForeground(Color.white);
		// A top inset of 22 separates step 2 from the step 1 block above it.
		layoutConstraints.insets = new Insets(22, 3, 5, 0);
		layoutConstraints.gridwidth = 2;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 4;
		layoutConstraints.ipady = 0;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(step2Label,layoutConstraints);
		
		// Crée et ajoute le champ texte de domaine
		this.domainField = new JTextField(30);
		this.domainField.setText("http://");
		this.domainField.setMargin(buttonMargin);
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 5;
		layoutConstraints.gridwidth = 2;
		// These insets (0,0,30,0) are not reset afterwards, so the Cancel and Import buttons added
		// below inherit them as well.
		layoutConstraints.insets = new Insets(0,0,30,0);
		mainPanel.add(this.domainField,layoutConstraints);
		
		// Boutons importer et fermer
		importButton = new JButton("Importer",new ImageIcon(Img.class.getResource("action_check.png")));
		cancelButton = new JButton("Annuler",new ImageIcon(Img.class.getResource("action_delete.png")));
		
		layoutConstraints.gridwidth = 1;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 6;
		// Cancel is anchored EAST in column 0 and Import WEST in column 2, so the two buttons lean
		// toward each other across column 1.
		layoutConstraints.anchor = GridBagConstraints.EAST;
		mainPanel.add(cancelButton, layoutConstraints);
		layoutConstraints.gridx = 2;
		layoutConstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(importButton, layoutConstraints);
		
		
		// Ajoute et affiche le panel principal
		this.add(mainPanel);
		// The fixed 650x510 size replaces the packed size; because the dialog has no owner and is
		// modeless, setVisible returns at once and the rest of the setup runs while the dialog is
		// already shown.
		this.pack();
		this.setSize(650, 510);
		this.setLocationRelativeTo(frame);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setVisible(true);
		this.setResizable(false);

		
		// Marges boutons
		importButton.setMargin(buttonMargin);
		cancelButton.setMargin(buttonMargin);
		browseButton.setMargin(buttonMargin);

		
		// Listeners final pour évènements
		OpenDialogImportListener importListener = new OpenDialogImportListener(this,frame);
		importButton.addActionListener(importListener);
		OpenDialogCancelListener cancelListener = new OpenDialogCancelListener(this);
		cancelButton.addActionListener(cancelListener);				
	}//constructeur
	
	// ----------------------//
	//    BOUTON PARCOURIR   //
	// ----------------------//
	
	public final void chooseFile()
	{
		// Ouvre la boîte de dialogue
		fileChooser = new JFileChooser();
	
		// Applique le filtre txt/csv
		final String[] EXTENSIONS = new String[] {"txt","csv"};
		// Only .txt and .csv files are offered, because the chooser's all-files option is switched
		// off below.
		final FileExtensionFilter FILE_FILTER = new FileExtensionFilter(EXTENSIONS, null);
		fileChooser.setFileFilter(FILE_FILTER);
		
		// Rappelle le dernier dossier parcouru
		fileChooser.setCurrentDirectory(new File(mainUI.controller.getScoreConfig().getLastPath()));
		
		// Seulement les fichiers qui passent le filtre
		fileChooser.setAcceptAllFileFilterUsed(false);
		
		// Applique l'affichage en détails
		selectDetailsView(fileChooser.getComponents());
				
		// Ouvre la boîte
		int result = fileChooser.showOpenDialog(this);
		
	    //Si le fichier a pu être ouvert
		if ( result == JFileChooser.APPROVE_OPTION)
		{
			// On approval the name goes into the read-only field and the absolute path is kept
			// here and in the main menu; cancelling leaves any earlier selection unchanged.
			selectedFileName = fileChooser.getSelectedFile().getName();
			selectedFilePath = fileChooser.getSelectedFile().getAbsolutePath();
			// Enregistre le fichier
			mainUI.getMainMenu().setSelectedPath(selectedFilePath);
			//Met à jour le champ texte de la boîte de dialogue
			fileNameField.setText(selectedFileName);
			System.out.println(selectedFileName);
		} else {
			System.out.println("Pas de fichier choisi");
		}
	}//chooseFile
	
	/**
	 * Depth-first walk of the chooser's component tree that clicks the toggle button whose icon
	 * equals the look and feel's details-view icon; the return ends only the current recursion
	 * level, so parent levels go on scanning their remaining siblings.
	 */
	private void selectDetailsView(Component[] components)
	{
		for (int i=0; i < components.length; i++)
		{
			if (components[i] instanceof JToggleButton 
					&& ((JToggleButton)components[i]).getIcon().equals(UIManager.getIcon("FileChooser.detailsViewIcon")))
			{
				((JToggleButton)components[i]).doClick();
				return;
			}
			else if (components[i] instanceof Container)
			{
				selectDetailsView(((Container)components[i]).getComponents());
			}
		}
	}//selectDetailsView

	
	
	/**
	 * Stand-alone launcher: it tries to switch to Nimbus, ignores any failure so the default look
	 * and feel stays, and opens the dialog over a new MainUI.
	 */
	public static void main(String[] args)
	{		
		try 
		{
		    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) 
		    {
		        if ("Nimbus".equals(info.getName())) 
		        {
		            UIManager.setLookAndFeel(info.getClassName());
		            break;
		        }
		    }
		} catch (Exception e) {
		}
		 
		MainUI frame = new MainUI();
		@SuppressWarnings("unused")
		OpenDialog dialog = new OpenDialog(frame);
	}
}//class OpenDialog
