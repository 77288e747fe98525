/*
 * Builds the application's menu bar, with file, selection, tools and about menus, and holds the
 * file actions that those menus trigger. Each file and tools item gets a small package-private
 * listener that keeps this MainMenu and calls back into it or into mainUI and its controller. The
 * controller's pages list is the shared link list that the open, import, export and disavow
 * actions read or replace. Opening and importing store the chosen file in selectedPath, and
 * openFile also remembers its folder through the score configuration. A fixed group of items can
 * be switched on or off together through setItemsEnabled.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.tools.ExcelReport;
import com.daldafen.linkqualityrater.tools.FileTools;
import com.daldafen.linkqualityrater.ui.dialogs.MessageDialog;
import com.daldafen.linkqualityrater.ui.dialogs.OpenDialog;
import com.daldafen.linkqualityrater.ui.filter.FileExtensionFilter;
import com.daldafen.linkqualityrater.ui.menu.DeselectAllMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectAdditionalLinksMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectAllMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectLinksToCheckMenuItem;
import com.daldafen.linkqualityrater.ui.menu.RemoveSelectionMenuItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import ressourceslqr.img.Img;

public final class MainMenu {
	/**
	 * Package-visible so the listeners in this package can reach the main window and its
	 * controller through menu.mainUI.
	 */
	protected MainUI mainUI;
	private JMenuBar menuBar;
	private JMenu fileMenu, selectionMenu, toolsMenu, aboutMenu;
	private JMenuItem openItem, openCsvItem, openTxtDomainsItem, importExcelItem, closeListItem, quitItem, exportCsvItem, exportExcelItem, selectAllItem, deselectAllItem,
			selectAdditionalLinksItem, selectLinksToCheckItem, recrawlUnavailableItem, recrawlSelectionItem, clearSelectionItem,
			convertDomainsItem, disavowExportItem, disavowSiteItem, aboutItem, regenerateStatsItem;
	private JFileChooser fileChooser;
	/**
	 * Absolute path of the last file chosen in openFile or importExcelReport, or set through
	 * setSelectedPath; it stays unchanged when a dialog is cancelled.
	 */
	private String selectedPath;
	/**
	 * Raw list of the items that setItemsEnabled toggles together; it holds only JMenuItem
	 * objects, which is what makes the cast there hold.
	 */
	private ArrayList enabledItems;
	private FileExtensionFilter txtFilter, csvFilter;

	/**
	 * Builds the four menus in order and wires each item to its listener; mainUI is stored first
	 * because the selection items take it from this field.
	 */
	public MainMenu(MainUI ui) {
		mainUI = ui;
		txtFilter = new FileExtensionFilter(new String[] { "txt" }, "les fichiers texte (*.txt)");
		csvFilter = new FileExtensionFilter(new String[] { "csv" }, "les fichiers csv (*.csv)");
		enabledItems = new ArrayList();
		menuBar = new JMenuBar();
		
		// Fichier
		fileMenu = new JMenu("Fichier");
		fileMenu.setMnemonic((int) 'I');
		openItem = new JMenuItem("Ouvrir...", new ImageIcon(Img.class.getResource("file.png")));
		openItem.setMnemonic((int) 'T');
		// Each file item gets the same letter as both mnemonic and Alt-key accelerator, so Alt+T
		// opens the list dialog.
		openItem.setAccelerator(KeyStroke.getKeyStroke((int) 'T', java.awt.Event.ALT_MASK));
		openCsvItem = new JMenuItem("Ouvrir liste .csv (Webmaster Tools)", new ImageIcon(Img.class.getResource("file.png")));
		openCsvItem.setMnemonic((int) 'V');
		openCsvItem.setAccelerator(KeyStroke.getKeyStroke((int) 'V', java.awt.Event.ALT_MASK));
		openTxtDomainsItem = new JMenuItem("Ouvrir liste .txt et garder domaines", new ImageIcon(Img.class.getResource("application.png")));
		openTxtDomainsItem.setMnemonic((int) 'G');
		openTxtDomainsItem.setAccelerator(KeyStroke.getKeyStroke((int) 'G', java.awt.Event.ALT_MASK));
		exportCsvItem = new JMenuItem("Exporter sélection en CSV", new ImageIcon(Img.class.getResource("save.png")));
		exportCsvItem.setMnemonic((int) 'E');
		exportCsvItem.setAccelerator(KeyStroke.getKeyStroke((int) 'E', java.awt.Event.ALT_MASK));
		importExcelItem = new JMenuItem("Importer un rapport Excel", new ImageIcon(Img.class.getResource("arrow_top.png")));
		importExcelItem.setMnemonic((int) 'M');
		importExcelItem.setAccelerator(KeyStroke.getKeyStroke((int) 'M', java.awt.Event.ALT_MASK));
		exportExcelItem = new JMenuItem("Créer un rapport au format Excel", new ImageIcon(Img.class.getResource("save.png")));
		exportExcelItem.setMnemonic((int) 'X');
		exportExcelItem.setAccelerator(KeyStroke.getKeyStroke((int) 'X', java.awt.Event.ALT_MASK));
		closeListItem = new JMenuItem("Fermer la liste", new ImageIcon(Img.class.getResource("action_delete.png")));
		closeListItem.setMnemonic((int) 'F');
		closeListItem.setAccelerator(KeyStroke.getKeyStroke((int) 'F', java.awt.Event.ALT_MASK));
		quitItem = new JMenuItem("Quitter", new ImageIcon(Img.class.getResource("logout.png")));
		quitItem.setMnemonic((int) 'Q');
		quitItem.setAccelerator(KeyStroke.getKeyStroke((int) 'Q', java.awt.Event.ALT_MASK));

		fileMenu.add(openItem);
		fileMenu.add(openCsvItem);
		fileMenu.add(importExcelItem);
		fileMenu.add(closeListItem);
		fileMenu.add(exportCsvItem);
		fileMenu.add(exportExcelItem);
		fileMenu.addSeparator();
		fileMenu.add(quitItem);
		
		menuBar.add(fileMenu);
		
		// Each listener keeps this MainMenu and reads mainUI only when it fires, not at
		// construction.
		openItem.addActionListener(new OpenListDialogListener(this));
		openCsvItem.addActionListener(new OpenCsvListener(this));
		importExcelItem.addActionListener(new ImportExcelListener(this));
		exportCsvItem.addActionListener(new ExportCsvListener(this));
		exportExcelItem.addActionListener(new ExportExcelListener(this));
		closeListItem.addActionListener(new CloseListListener(this));
		quitItem.addActionListener(new QuitListener(this));

		// Selection
		selectionMenu = new JMenu("Sélection");
		selectionMenu.setMnemonic((int) 'S');
		// The selection items take the main window directly and, unlike the file and tools items,
		// get no listener here.
		selectAllItem = new SelectAllMenuItem(mainUI);
		deselectAllItem = new DeselectAllMenuItem(mainUI);
		selectAdditionalLinksItem = new SelectAdditionalLinksMenuItem(mainUI);
		selectLinksToCheckItem = new SelectLinksToCheckMenuItem(mainUI);
		clearSelectionItem = new RemoveSelectionMenuItem(mainUI);

		selectionMenu.add(selectAllItem);
		selectionMenu.add(deselectAllItem);
		selectionMenu.addSeparator();
		selectionMenu.add(selectAdditionalLinksItem);
		selectionMenu.add(selectLinksToCheckItem);
		selectionMenu.addSeparator();
		selectionMenu.add(clearSelectionItem);

		menuBar.add(selectionMenu);
		
		// Outils
		toolsMenu = new JMenu("Outils");
		toolsMenu.setMnemonic((int) 'O');
		
		// The tools items are built from a label and, for most of them, an icon name and a letter;
		// their actions are the listeners added after the menu is filled.
		recrawlUnavailableItem = new RemoveSelectionMenuItem("Ré-crawler les liens indisponibles", "recur.png", (int) 'R');
		recrawlSelectionItem = new RemoveSelectionMenuItem("Ré-crawler la sélection", "recur.png", (int) 'H');
		convertDomainsItem = new RemoveSelectionMenuItem("Convertir les URLs en domaines", "47.png", (int) 'E');
		disavowExportItem = new RemoveSelectionMenuItem("Créer un fichier de désaveu avec la sélection", "remove.png", (int) 'D');
		disavowSiteItem = new RemoveSelectionMenuItem("Aller au site de désaveu de GG", "browser.png", (int) 'W');
		regenerateStatsItem = new RemoveSelectionMenuItem("(Re)générer les stats");

		toolsMenu.add(convertDomainsItem);
		toolsMenu.addSeparator();
		toolsMenu.add(recrawlUnavailableItem);	
		toolsMenu.add(recrawlSelectionItem);	
		toolsMenu.addSeparator();
		toolsMenu.add(disavowExportItem);
		toolsMenu.add(disavowSiteItem);
		toolsMenu.add(regenerateStatsItem);
		

		menuBar.add(toolsMenu);
		recrawlSelectionItem.addActionListener(new RecrawlSelectionListener(this));
		recrawlUnavailableItem.addActionListener(new RecrawlUnavailableListener(this));
		convertDomainsItem.addActionListener(new ConvertDomainsListener(this));
		disavowExportItem.addActionListener(new DisavowExportListener(this));
		disavowSiteItem.addActionListener(new DisavowSiteListener(this));
		regenerateStatsItem.addActionListener(new RegenerateStatsListener(this));
		
		// A propos
		aboutMenu = new JMenu("A propos");
		aboutItem = new JMenuItem("A propos", new ImageIcon(Img.class.getResource("47.png")));
		aboutItem.setMnemonic((int) 'P');
		aboutItem.setAccelerator(KeyStroke.getKeyStroke((int) 'P', java.awt.Event.ALT_MASK));
		aboutItem.addActionListener(new AboutListener(this));
		aboutMenu.add(aboutItem);

		menuBar.add(aboutMenu);

		// Et enfin on ajoute les éléments qui doivent être libérés/bloqués dans la liste
		enabledItems.add(openItem);
		// The list leaves out quit, about, clear selection, re-crawl selection, disavow site and
		// regenerate stats, so setItemsEnabled(false) never disables those.
		enabledItems.add(openCsvItem);
		enabledItems.add(openTxtDomainsItem);
		enabledItems.add(importExcelItem);
		enabledItems.add(closeListItem);
		enabledItems.add(exportCsvItem);
		enabledItems.add(exportExcelItem);
		enabledItems.add(selectAllItem);
		enabledItems.add(deselectAllItem);
		enabledItems.add(selectAdditionalLinksItem);
		enabledItems.add(selectLinksToCheckItem);
      enabledItems.add(recrawlUnavailableItem);
      enabledItems.add(convertDomainsItem);
      enabledItems.add(disavowExportItem);
	}
	
	/**
	 * Sets one enabled state on every item in enabledItems, in insertion order; passing false
	 * greys out all 14 listed items at once.
	 */
	public final void setItemsEnabled(boolean status) {
      for (JMenuItem item : (ArrayList<JMenuItem>)enabledItems){
      	item.setEnabled(status);
      }
   }

   public final String getSelectedPath() {
       return selectedPath;
   }

   public final JMenuBar getMenuBar() {
       return menuBar;
   }
	
	/**
	 * Lets the user pick a link list and loads it into the controller: keepDomains true selects
	 * the CSV filter, false selects the TXT filter, and the same flag is passed on to
	 * FileTools.importLinks.
	 */
	public final void openFile(boolean keepDomains) {
      fileChooser = new JFileChooser();
      if(keepDomains) {
      	mainUI.getMessagePanel().appendLine("Ouvrir liste .csv (Webmaster Tools)");
      	fileChooser.setFileFilter(csvFilter);
      }
      else { 
      	mainUI.getMessagePanel().appendLine("Ouvrir liste .txt");
      	fileChooser.setFileFilter(txtFilter);      	
      }
      // Starts in the folder saved by the previous successful open, read from the score
      // configuration.
      fileChooser.setCurrentDirectory(new File(mainUI.controller.getScoreConfig().getLastPath()));
      // With the all-files filter turned off, only the chosen extension filter can be selected.
      fileChooser.setAcceptAllFileFilterUsed(false);
      // Must run before showOpenDialog so that the chooser opens in details view.
      selectDetailsView(fileChooser.getComponents());

      // Blocks until the user approves or cancels; the menu bar is the dialog's parent.
      int returnVal = fileChooser.showOpenDialog(menuBar);

      if (returnVal == JFileChooser.APPROVE_OPTION) {
         selectedPath = fileChooser.getSelectedFile().getAbsolutePath();
      	FileTools.importLinks(mainUI.controller, selectedPath, keepDomains);
	 		// The parent folder is saved only after a successful choice and after importLinks has
	 		// run, so a cancel keeps the old starting folder.
	 		mainUI.controller.getScoreConfig().saveLastPath(fileChooser.getSelectedFile().getParent());
      } else // Si aucun fichier n'a été choisi
      {
         System.out.println("Pas de fichier choisi");
      }
      
      // Runs on both branches: after a cancel the title shows the previous selectedPath, or null
      // if none has been chosen yet.
      mainUI.setTitle("Seo Cleaner 0.0.4 - " + selectedPath);
      mainUI.updateUrlCount();
      System.out.println(mainUI.controller.pages.size());
   }

   /**
    * Only constructs an OpenDialog on the main window; that constructor call is the whole action.
    */
   public final void openListDialog() {
      new OpenDialog(mainUI);
   }
   
   /**
    * Picks an Excel report and hands its path, along with the controller, to
    * ExcelReport.importFromExcel; the chooser has no filter or start folder, and the saved last
    * path is neither read nor updated.
    */
   public final void importExcelReport() {
      fileChooser = new JFileChooser();

      int returnVal = fileChooser.showOpenDialog(menuBar);

      if (returnVal == JFileChooser.APPROVE_OPTION) {
         selectedPath = fileChooser.getSelectedFile().getAbsolutePath();
      ExcelReport.importFromExcel(mainUI.controller, selectedPath);
      } else // Si aucun fichier n'a été choisi
      {
         System.out.println("Pas de fichier choisi");
      }
      // The URL count is refreshed whether or not a file was chosen.
      mainUI.updateUrlCount();
   }
   
   /**
    * Overwrites the same selectedPath that openFile and importExcelReport set.
    */
   public final void setSelectedPath(String path) {
		this.selectedPath = path;
	}
   
   // Passe le sélecteur de fichiers en vue détaillée
   private void selectDetailsView(Component[] comps) {
		// Depth-first walk over the chooser's component tree, looking for the toggle button whose
		// icon is the look-and-feel's details-view icon.
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JToggleButton && ((JToggleButton)comps[i]).getIcon().equals(UIManager.getIcon("FileChooser.detailsViewIcon"))) {
				((JToggleButton)comps[i]).doClick();
				// Clicking the button switches the view; return ends only this level of the scan.
				return;
			}
			// Every Container, including toggle buttons that do not match, is searched
			// recursively.
			if (comps[i] instanceof Container) {
				this.selectDetailsView(((Container)comps[i]).getComponents());
			}
		}			
	}
   
   /**
    * Asks for a save path with a native dialog and writes an Excel report of the whole
    * controller.pages list; nothing is written if the dialog is cancelled.
    */
   public final void exportExcel() {
		FileDialog fileDialog = new FileDialog(this.mainUI, "Enregister", FileDialog.SAVE);
		fileDialog.setVisible(true);
		// Cancelled: nothing is written.
		if (fileDialog.getFile() == null) {
			return;
		}
		
		String path = fileDialog.getDirectory() + fileDialog.getFile();
		ExcelReport er = new ExcelReport(mainUI.controller);
		// Adds the extension only when it is missing, and the check is case-sensitive: "report"
		// becomes "report.xls", "report.xls" stays as it is, and "report.XLS" becomes
		// "report.XLS.xls".
		if(!path.endsWith(".xls")) {
			path += ".xls";
		}
		
		er.setOutputPath(path);
		er.setLinks(mainUI.controller.pages);
		er.export();
		
		// The completion line is appended only after export() returns.
		mainUI.getMessagePanel().appendLine("Export Excel fini");
	}
   
   public final void exportDisavow() {
   	// Counts the links marked for manual check; the count only decides whether to show the save
   	// dialog or an error.
   	int checked = 0;
		for(LinkRecord rec : mainUI.controller.pages) {
   		if(rec.isManualCheck()) {
   			checked++;
   		}
   	}
		if(checked > 0) {
			System.out.println("disavow");
			String path;
      	FileDialog fileDialog = new FileDialog(this.mainUI, "Enregister", FileDialog.SAVE);
      	fileDialog.setVisible(true);
      	// Cancelled: nothing is written.
      	if (fileDialog.getFile() == null) {
      		return;
      	}
      	path = fileDialog.getDirectory() + fileDialog.getFile();
      	// Follows the same case-sensitive extension rule as exportExcel, but with .txt: "disavow"
      	// becomes "disavow.txt".
      	if(!path.endsWith(".txt")) {
				path += ".txt";
			}
      	// The whole pages list is passed, and FileTools.writeDomainList decides which records end
      	// up in the file.
      	FileTools.writeDomainList(path, mainUI.controller.pages);
		}
		else {
			// With zero marked links no file dialog opens; the warning dialog gets a newly created
			// JFrame as its owner.
			new MessageDialog(new JFrame(), "Houston, nous avons un problème", "Aucun lien sélectionné.<br />Veuillez sélectionner au moins un");
		}   		
   }
}
