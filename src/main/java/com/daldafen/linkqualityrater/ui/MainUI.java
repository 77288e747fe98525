/*
 * Builds the main crawler window: a toolbar of actions, filter, progress and memory readouts on
 * top, and a left tab strip holding the URL table with its details and messages tabs, the link
 * table, the criteria and the statistics. The public constructor first asks a remote server and
 * exits the process unless it answers with a fixed phrase; the package constructor then builds
 * every view in order, since many of them take the CrawlSession obtained near the start. The
 * public methods after the constructors toggle the start and stop buttons, update the progress
 * bar, URL count and memory chart, and mark pages for manual check.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.tools.CrawlTools;
import com.daldafen.linkqualityrater.tools.MemoryMonitor;
import com.daldafen.linkqualityrater.ui.details.UrlDetailsView;
import com.daldafen.linkqualityrater.ui.details.UrlMouseListener;
import com.daldafen.linkqualityrater.ui.browser.SimpleSwingBrowser;
import com.daldafen.linkqualityrater.ui.chart.SimplePieChart;
import com.daldafen.linkqualityrater.ui.dialogs.LicenceDialog;
import com.daldafen.linkqualityrater.ui.dialogs.MessageDialog;
import com.daldafen.linkqualityrater.ui.filter.FilterComboBox;
import com.daldafen.linkqualityrater.ui.log.LogPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.border.TitledBorder;

import ressourceslqr.img.Img;

public class MainUI extends JFrame {
	
	private String url;
	private Preferences prefs;
	private JPanel toolbarPanel, detailsPanel, progressPanel, urlPanel, memoryPanel, chartPanel;
	private JComboBox filterBox;
	private JLabel urlCountLabel, memoryLabel;
	private JTabbedPane appViewTabs,detailTabs;
	private JSplitPane splitPane;
	private JButton openButton, startButton, stopButton, exportButton, deleteButton; 
	private JProgressBar progressBar;
	protected MainMenu menuBar;
	private String prefKey;
	public CrawlSession controller;
	private JTabbedPane sideTabs;
	private CriteriaPanel criteriaPanel;
	private TabStatistics statisticsPanel;
	private LinksPanel linksPanel;
	private LinkTable urlTable;
	LogPanel messagePanel;
	private UrlDetailsView detailControls;
	private MemoryMonitor jvmMemory;
	private String domain;
	private SimplePieChart memoryChart;
	private UrlMouseListener urlMouseListener;
	private GridBagConstraints memoryConstraints;

	/**
	 * The frame is built by MainUiStarter on the Swing event thread, not on the main thread.
	 */
	public static void main(String[] args) { 
		SwingUtilities.invokeLater( new MainUiStarter());
	}

	
	public MainUI() {
		// Because checkLicence is static it can run inside the this(...) argument, so the server
		// check happens before the delegated constructor builds any window.
		this(checkLicence());
	}

	/**
	 * Sends the version as a query parameter and compares the reply text with a fixed phrase; on a
	 * mismatch the process exits with status 0, so a call that returns always returns true.
	 */
	private static boolean checkLicence() {
		URL urlTemp;
		HttpURLConnection con;
		String version="0.0.4_jane_doe";
		// the application quits unless the server answers with the expected phrase
		urlTemp = CrawlTools.toUrl("http://toolmaker.example/lqr/toc-toc.php"+"?version="+version);
		con = CrawlTools.openConnection(urlTemp, null, 10000);
		boolean req = CrawlTools.readResponse(con).equals("Iscalle lura meu rei");
		if(!req){
			System.out.println("Exiting ...");
			System.exit(0);
		}
		return req;
	}

	/**
	 * Builds the window without asking the server; only the public constructor, after the check,
	 * and the tests reach it.
	 */
	MainUI(boolean licenceChecked) {
		super("SEO Cleaner 0.0.4");
		// Switches to Nimbus only if it is installed; any failure is swallowed and the default
		// look and feel stays.
		try {
			for(LookAndFeelInfo info: UIManager.getInstalledLookAndFeels()) {
				if("Nimbus".equals(info.getName())) {
			        UIManager.setLookAndFeel(info.getClassName());
			        break;
				}
			}
		} catch(Exception e) { }
		// Set before any table is created below, so tables built afterwards read this row height.
		UIManager.put("Table.rowHeight", 24);
		TitledBorder messagePanelBorder = new TitledBorder("Messages");
		messagePanel = new LogPanel();
		messagePanel.setBorder(messagePanelBorder);
		messagePanel.appendLine("Hi!");
		// The session is fetched before the views that take it: the details view, LinkTable,
		// CriteriaPanel, LinksPanel and TabStatistics.
		controller = CrawlSession.getInstance(this);
		detailControls = new UrlDetailsView(this);
		jvmMemory=MemoryMonitor.getInstance();
		menuBar = new MainMenu(this);
		setJMenuBar(menuBar.getMenuBar());
		urlTable = new LinkTable(controller);
		urlMouseListener = new UrlMouseListener(this);
		urlTable.addMouseListener(urlMouseListener);
		detailsPanel = new JPanel();
		detailsPanel.setLayout(new BorderLayout());
		detailsPanel.setPreferredSize(new Dimension(350, 600));
		detailsPanel.add(detailControls.getTopPanel(), BorderLayout.NORTH);
		detailsPanel.add(detailControls.createTablePanel(), BorderLayout.CENTER);
		detailTabs= new JTabbedPane(JTabbedPane.TOP);
		detailTabs.addTab("Détails", null, detailsPanel, "Les détails de cette URL et ses liens" ); 
		detailTabs.addTab("Messages", null, messagePanel, "Messages et retours du crawler" );
		// The URL table sits in a scroll pane on the left and the details and messages tabs on the
		// right.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(urlTable), detailTabs);
		// A weight of 0.8 gives the left side 80% of any extra width when the window is resized.
		splitPane.setResizeWeight(0.8);
		
		urlPanel = new JPanel();
		urlPanel.setLayout(new BorderLayout());
		urlPanel.add(splitPane, BorderLayout.CENTER);
		InputPanel referenceUrlPanel = new InputPanel(this);
		criteriaPanel = new CriteriaPanel(controller);
		linksPanel = new LinksPanel();
		linksPanel.configureTable(controller);
		statisticsPanel = new TabStatistics();
		statisticsPanel.setController(controller);
		sideTabs = new JTabbedPane();
		sideTabs.setTabPlacement(JTabbedPane.LEFT);
		sideTabs.setMaximumSize(new Dimension(65, 600));
		// Each index passed here must equal the tab's position, because addSideTab uses it with
		// setTabComponentAt; the four tabs are added in order 0 to 3.
		addSideTab("URLs", "Toutes les données" , 0, urlPanel, "data_48x54.png");
		addSideTab("Links", "Examen des liens", 1, linksPanel, "libk_54x54.png");
		addSideTab("Critères", "Adaptez les critères de notation à votre goût", 2, criteriaPanel,  "quimica_48x54.png");
		addSideTab("Stats", "Statistiques", 3,statisticsPanel, "stats_48x54.png");
		toolbarPanel=new JPanel( new FlowLayout(FlowLayout.LEFT));
		JPanel buttonPanel=new JPanel();
		JToolBar toolbar = new JToolBar();
		Dimension d = new Dimension(30, 40);
		openButton = new JButton("Ouvrir", new ImageIcon(Img.class.getResource("33628c/images/36x36_open.png")));
		openButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		openButton.setHorizontalTextPosition(SwingConstants.CENTER);
		openButton.setBorderPainted(false);
		openButton.addActionListener(new OpenDialogListener(this));
		toolbar.add(openButton);
		toolbar.addSeparator(d);
		startButton = new JButton("Start", new ImageIcon(Img.class.getResource("33628c/images/36x36_play.png")));
		startButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		startButton.setHorizontalTextPosition(SwingConstants.CENTER);
		startButton.setBorderPainted(false);
		startButton.addActionListener(new StartButtonListener(this));
		toolbar.add(startButton);
		toolbar.addSeparator(d);
		stopButton = new JButton("Stop", new ImageIcon(Img.class.getResource("33628c/images/36x36_stop.png")));
		stopButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		stopButton.setHorizontalTextPosition(SwingConstants.CENTER);
		// Stop starts disabled; onCrawlStarted and onCrawlFinished swap the enabled state of Start
		// and Stop.
		stopButton.setEnabled(false);
		stopButton.addActionListener(new CrawlStopListener(this));
		toolbar.add(stopButton);
		toolbar.addSeparator(d);
		exportButton= new JButton("Exporter", new ImageIcon(Img.class.getResource("33628c/images/36x36_excel.png")));
		exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
		exportButton.setEnabled(true);
		exportButton.addActionListener(new ExportExcelButtonListener(this));
		toolbar.add(exportButton);
		toolbar.addSeparator(d);
		JButton saveButton= new JButton("BDD");
		saveButton.addActionListener(new SaveToDatabaseListener(this));
		toolbar.add(saveButton);
		toolbar.addSeparator(d);
		deleteButton= new JButton("Désaveu", new ImageIcon(Img.class.getResource("33628c/images/36x36_bin.png")));
		deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
		deleteButton.setEnabled(true);
		deleteButton.addActionListener(new DisavowButtonListener(this));
		toolbar.add(deleteButton);
		toolbar.addSeparator(d);
		filterBox = new FilterComboBox(urlTable);
		JPanel filterPanel = new JPanel(new GridLayout(2, 1));
		filterPanel.add(filterBox);
		JLabel filterLabel = new JLabel("Filtrer les URLs");
		filterLabel.setHorizontalAlignment(SwingConstants.CENTER);
		filterPanel.add(filterLabel);
		toolbar.add(filterPanel);
		toolbar.addSeparator(d);
		progressPanel = new JPanel(new GridLayout(2, 1));
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		urlCountLabel = new JLabel();
		urlCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Needs both urlCountLabel and controller to exist, since it reads the session's page
		// count into the label.
		updateUrlCount();
		progressPanel.add(progressBar);
		progressPanel.add(urlCountLabel);
		toolbar.add(progressPanel);
		toolbar.addSeparator(d);
		memoryPanel = new JPanel(new GridBagLayout());
		memoryPanel.setToolTipText("Il s'agit de la mémoire allouée à la Machine Virtuelle Java qui fait tourner "
				+ "l'application, pas de la RAM de votre poste.");
		// GridBagLayout copies the constraints on each add, so this one object is reused: the
		// chart cell at row 0 gets weight 1 and takes the extra space, the label at row 1 gets
		// weight 0.
		memoryConstraints = new GridBagConstraints();
		memoryConstraints.gridx=0;
		memoryConstraints.gridy=0;
		memoryConstraints.weightx = 1;
		memoryConstraints.weighty = 1;
		chartPanel = new JPanel();
		memoryLabel = new JLabel();
		memoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Starts at 0%; refreshMemoryChart later replaces this chart, the only child of
		// chartPanel, with one built from the current usage.
		memoryChart = new SimplePieChart(0);
		memoryChart.setPreferredSize(new Dimension(24, 24));
		updateMemoryLabel(jvmMemory.getUsedPercent());
		chartPanel.add(memoryChart);
		memoryPanel.add(chartPanel, memoryConstraints);
		memoryConstraints.weightx=0;
		memoryConstraints.weighty=0;
		memoryConstraints.gridy=1;
		memoryPanel.add(memoryLabel, memoryConstraints);
		toolbar.add(memoryPanel);
		toolbar.addSeparator(d);
		JPanel supportPanel = new JPanel(new GridLayout(2, 1, 5, 5));
		createLinkButton(supportPanel, "@example_team", "https://twitter.com/example_team");
		createLinkButton(supportPanel, "@example_partner", "https://twitter.com/example_partner");
		toolbar.add(supportPanel);
		toolbar.addSeparator(d);
		toolbarPanel.add(toolbar);
		getContentPane().add(toolbarPanel, BorderLayout.NORTH);
		getContentPane().add(sideTabs, BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1240, 795);
		setLocationRelativeTo(null);
		int largeurSite=200;
		int hauteurSite=50;
		// A small embedded browser of 200 by 50 pixels with a help button under it, added as the
		// last toolbar item.
		SimpleSwingBrowser browser = new SimpleSwingBrowser(largeurSite,hauteurSite);
		browser.load("http://www.toolmaker.example/seo-cleaner/v04.php");
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		Dimension dimb = new Dimension(largeurSite,hauteurSite);
		panel.setSize(dimb);
		JButton button = new JButton("+ d'info");
		button.setBorderPainted(false);
		button.setForeground(Color.BLUE);
		button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		button.setFont(new Font("Verdana", Font.PLAIN, 10));
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new HelpLinkListener(this));
		panel.add(browser.getPanel(),BorderLayout.CENTER);
		panel.add(button,BorderLayout.SOUTH);
		toolbar.add(panel);
		
		// The licence dialog appears only while the stored value is still "no"; the key is then
		// written with another value whatever the user did, so later launches skip the dialog.
		this.prefs   = Preferences.userRoot().node("license");
		this.prefKey ="prefsLicence";
		String val = prefs.get(prefKey, "no");
		if (val.equals("no")) {
			LicenceDialog licenceDialog = new LicenceDialog(this);
			licenceDialog.setVisible(true);
		} 
		prefs.put(prefKey, "si");
		
		
		final Toolkit toolkit=Toolkit.getDefaultToolkit();
		final Image logo=toolkit.getImage(Img.class.getResource("logo.png"));
		setIconImage(logo);
		// Shown only after every part is added, so the window first appears fully built.
		this.setVisible(true);
	}
	
	/**
	 * With no pages loaded it logs and shows a dialog and returns before changing any button;
	 * otherwise it asks the session to crawl and then locks Start and the menu.
	 */
	public final void startCrawl() {
		if(controller.pages.size() == 0 ) {
			messagePanel.appendLine("Il n'y a pas d'URLs à traiter !");
			new MessageDialog(new JFrame(), "Il n'y a pas d'URLs à traiter !" , "Importez une liste d'URLs dans Fichier > Ouvrir");
			return;
		} 
		startController();
		messagePanel.appendLine("Crawling ...");
		onCrawlStarted();
	}
	
	/**
	 * Styles the button as a flat blue text link with a hand cursor and adds it to the given
	 * panel; clicking opens urlL through OpenUrlListener.
	 */
	private JButton createLinkButton(JPanel panel, final String text,String urlL) {
		JButton button = new JButton(text);
		button.setBorderPainted(false);
		button.setForeground(Color.BLUE);
		button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		button.setFont(new Font("Verdana", Font.PLAIN, 10));
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		panel.add(button);
		button.addActionListener(new OpenUrlListener(this, urlL));
		return button;
	}
	
	public final void onCrawlFinished() {
        stopButton.setEnabled(false);
        startButton.setEnabled(true);
        menuBar.setItemsEnabled(true);
    }
	
	/**
	 * Replaces the default tab header with a label that puts the icon above the title with no gap;
	 * index must be the position the tab was just added at.
	 */
	private void addSideTab(final String title, final String tooltip, final int index, 
			final JComponent component, final String iconname) {
		ImageIcon tabIcon = new ImageIcon(Img.class.getResource(iconname), tooltip);
		JLabel tab = new JLabel(title);
		tab.setIcon(tabIcon);
		tab.setIconTextGap(0);
		tab.setHorizontalAlignment(SwingConstants.CENTER);
		tab.setHorizontalTextPosition(SwingConstants.CENTER);
		tab.setVerticalTextPosition(SwingConstants.BOTTOM);
		sideTabs.addTab(title, tabIcon, component, tooltip);
    	sideTabs.setTabComponentAt(index, tab);
	}
	
	/**
	 * The session resets its own state first, then the details view redraws from it.
	 */
	public final void stopCrawl() {
		controller.resetUi();
		detailControls.refresh();
	}
	
	public final void onCrawlStarted() {
        stopButton.setEnabled(true);
        startButton.setEnabled(false);
        menuBar.setItemsEnabled(false);
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final String getDomain() {
		return domain;
	}
	
	public final LinkTable getUrlTable() {
		return urlTable;
	}
	
	public final MemoryMonitor getJvmMemory() {
		return jvmMemory;
	}
	
	public final MainMenu getMainMenu() {
		return menuBar;
	} 
	
	public final LogPanel getMessagePanel() {
		return messagePanel;
	}
	
	public final JProgressBar getProgressBar() {
		return progressBar;
	}

	public final LinksPanel getLinksPanel() {
		return linksPanel;
	}
	
	public final TabStatistics getStatisticsPanel() {
		return statisticsPanel;
	}


	public final UrlMouseListener getUrlMouseListener() {
		return urlMouseListener;
	}


	public final UrlDetailsView getDetailControls() {
		return detailControls;
	}
	/**
	 * Multiplies before dividing so the integer percentage keeps precision: 37 crawled of 120
	 * pages gives 3700 / 120 = 30; with no pages it shows 0 instead of dividing by zero.
	 */
	public final void updateProgress() {
		if(controller.pages.size() == 0 ) {
			progressBar.setValue(0);
		} else { 
			progressBar.setValue(100 * controller.countCrawledPages() / controller.pages.size());
		}
		urlCountLabel.setText(controller.pages.size() + " URLs");
	}
	/**
	 * Starts the session only when the menu has a selected path; otherwise it only prints a
	 * message to the console.
	 */
	public final void startController() {
		if(menuBar.getSelectedPath() != null) {
			controller.startCrawl();
		} else {
			System.out.println("Il n'y a pas d'URLs à traiter !");
		}
	}
	/**
	 * Index 1 is the table panel, the second child added in the constructor after the top panel at
	 * index 0; the rebuilt table goes back to the center and the panel is revalidated to lay it
	 * out.
	 */
	public final void resetDetailsPanel() {
		detailsPanel.remove(1);
		detailsPanel.add(detailControls.createTablePanel(), BorderLayout.CENTER);
		detailsPanel.repaint();
		detailsPanel.revalidate();
	}
	
	public static void clearPanel(JPanel panel) {
		panel.removeAll();
	}
	
	/**
	 * Only sets the flag on pages whose manual-control reason equals reason; pages already flagged
	 * stay flagged, and reason must not be null. The table is told all rows changed so it
	 * repaints.
	 */
	public final void selectUrl(String reason) {
		for(LinkRecord url : controller.pages ) {
			if(reason.equals(url.getManualControlReason())) {
				url.setManualCheck(true);
			}
		}
		controller.pageTableModel.fireTableDataChanged();
	}
	
	public final void setAllSelected(boolean value) {
		for(LinkRecord url : controller.pages ) {
			url.setManualCheck(value);
		}
		controller.pageTableModel.fireTableDataChanged();
	}
	/**
	 * A bare scheme prefix with no host is treated as empty. The base URL always ends with a
	 * slash: a value without one gets one appended, and an empty value becomes "/". The domain is
	 * taken from url, not from the slashed base.
	 */
	public final void setUrl(String theUrl) {
		if(theUrl.equals("http://"))
			theUrl="";
		url=theUrl;
		controller.baseUrl = (theUrl.endsWith("/")) ? theUrl : theUrl+"/";
		domain = CrawlTools.getDomainFromUrl(url);
	}
	public final void updateMemoryLabel(final int percentUsed) {
		memoryLabel.setText("Mémoire JVM " + percentUsed + "%");
	}
	
	public final void updateUrlCount() {
		urlCountLabel.setText(controller.pages.size() + " URLs");
	}
	
	/**
	 * Swaps the chart at index 0 for a new one with the current usage percentage, keeping the same
	 * 24 by 24 size.
	 */
	public final void refreshMemoryChart() {
		chartPanel.remove(0);
		memoryChart = new SimplePieChart(jvmMemory.getUsedPercent());
		memoryChart.setPreferredSize(new Dimension(24, 24));
		chartPanel.add(memoryChart);
	}

}
