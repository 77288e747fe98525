/*
 * Builds the statistics view of a crawl: a toggle-button bar above a column of five panels
 * (summary, PageRank, analysis, network, anchors), of which one is visible at a time.
 * setController must run first, since it creates all panels and wires each button to a listener
 * that calls hideAllPanels and then shows its own panel. The add methods then fill the panels from
 * a StatsTableModel or from the CrawlSession counts. Charts are built later by loader runnables
 * queued with invokeLater, which pass a JFXPanel to JavaFX tasks. The package-private panel fields
 * are shared with those helpers and with the tab listeners.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.StatsTableModel;
import com.daldafen.linkqualityrater.model.Theme;
import com.daldafen.linkqualityrater.ui.chart.SimplePieChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Map;
import java.util.Vector;

import javafx.application.Platform;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import ressourceslqr.img.Img;

public class TabStatistics extends JPanel
{

    /**
     * Set by setController; its link counts, anchor list and base URL feed the anchors and
     * analysis tabs.
     */
    CrawlSession controller;
    private JTable domainTable;
    private JScrollPane scrollPane;
    JPanel summaryPanel;
    JPanel pageRankPanel;
    JPanel analysisPanel;
    JPanel networkPanel;
    JPanel anchorsPanel;
    private JPanel buttonBar;
    private JPanel cardsPanel;
    JPanel pageRankChart;
    JPanel domainsSpacer;
    JPanel networkHeader;
    private JPanel networkGrid;
    private JPanel analysisChartGrid;
    /**
     * Preferred size of each network table's scroll pane; null until setController runs.
     */
    private Dimension TABLE_SIZE;
    private Dimension PANEL_SIZE;
    /**
     * Main window taken from the controller; detail dialogs use it as their owner.
     */
    MainUI fenetre;
	private JPanel contentPanel;
	private final Color background = Theme.PRIMARY_COLOR;
	private final Color foreground = Theme.LIGHT_COLOR;
	private final Insets buttonMargin = Theme.MARGIN;
	int defaultWidth;
	int defaultHeight;
 
    /**
     * Only sets the default sizes. The panels do not exist until setController runs, so
     * hideAllPanels and the add methods need setController called first.
     */
    public TabStatistics() {
		this.defaultWidth = 500;
		this.defaultHeight = 450;
    }
    
    public final void setController(CrawlSession controller)
    {
        // Keeps the JavaFX runtime alive after its last window or embedded panel goes away. Once
        // the runtime exits, chart tasks queued later with runLater would not run.
        Platform.setImplicitExit(false);
        setBackground(background);
    	setForeground(foreground);
		this.controller = controller;
		fenetre = controller.ui;
		TABLE_SIZE = new Dimension(150, 150);
		PANEL_SIZE = new Dimension(980, 600);
		contentPanel = new JPanel(new BorderLayout());
		summaryPanel = new JPanel();
		pageRankPanel = new JPanel();
		analysisPanel = new JPanel();
		networkPanel = new JPanel();
		anchorsPanel = new JPanel();
		buttonBar = new JPanel();
		cardsPanel = new JPanel();
		domainsSpacer = new JPanel();
		networkHeader = new JPanel();
		networkGrid = new JPanel();
		analysisChartGrid = new JPanel(new GridBagLayout());
		// The content panels get a fixed 980x600 minimum and maximum and the light colour. The
		// analysis panel is left out here and gets the primary colour in the next loop instead.
		for (JPanel panel : new JPanel[]{summaryPanel,pageRankPanel,networkPanel, anchorsPanel, networkGrid}) {
			panel.setMinimumSize(PANEL_SIZE);
			panel.setMaximumSize(PANEL_SIZE);
			panel.setBackground(foreground);
		}
		// This placeholder is child 0 of the summary panel; addDomainTable removes it by that
		// index.
		summaryPanel.add(new JLabel(".. pas de data :'("));
		for (JPanel panel : new JPanel[]{contentPanel,buttonBar,cardsPanel,analysisPanel,analysisChartGrid}) {
			panel.setBackground(background);
			panel.setForeground(foreground);
		}
		buttonBar.setBorder(new EmptyBorder(50, 0, 50, 0));
		JToggleButton btnSum = new JToggleButton("Résumé");
		JToggleButton btnPageRank = new JToggleButton("PageRank");
		JToggleButton btnAnalysis = new JToggleButton("Analyse");
		JToggleButton btnNetwork = new JToggleButton("Détection réseaux");
		JToggleButton btnAnchors = new JToggleButton("Ancres");
		JToggleButton[] buttons = new JToggleButton[] {btnSum,btnPageRank,btnAnalysis,btnNetwork, btnAnchors};
        // The group keeps only one toggle selected at a time; panel visibility comes from the
        // listeners, not from the group.
        ButtonGroup btngrp = new ButtonGroup();
		for (JToggleButton button : buttons) {
			button.setMargin(buttonMargin);
			btngrp.add(button);
			buttonBar.add(button);
		}
		// Starting state: the summary button is selected and the summary panel is the only visible
		// one, matching the button bar.
		btnSum.setSelected(true);
		hideAllPanels();
		summaryPanel.setVisible(true);
		btnSum.addActionListener(new SummaryTabListener(this));
		btnPageRank.addActionListener(new PageRankTabListener(this));
		btnAnalysis.addActionListener(new AnalysisTabListener(this));
		btnNetwork.addActionListener(new NetworkTabListener(this));
		btnAnchors.addActionListener(new AnchorsTabListener(this));
		// The cards panel keeps its default FlowLayout, which skips hidden components, so only the
		// visible panel takes up space.
		cardsPanel.add(summaryPanel);
		cardsPanel.add(pageRankPanel);
		cardsPanel.add(analysisPanel);
		cardsPanel.add(networkPanel);
		cardsPanel.add(anchorsPanel);
		contentPanel.add(buttonBar, BorderLayout.NORTH);
		contentPanel.add(cardsPanel, BorderLayout.CENTER);
		// The whole content sits in one scroll pane, so the 980x600 panels can scroll when the tab
		// is smaller.
		scrollPane = new JScrollPane(contentPanel);
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Every tab listener calls this before showing its own panel. A panel added to the cards must
	 * also be hidden here, or two panels could show at once.
	 */
	public final void hideAllPanels() {
		summaryPanel.setVisible(false);
		pageRankPanel.setVisible(false);
		analysisPanel.setVisible(false);
		networkPanel.setVisible(false);
		anchorsPanel.setVisible(false);
	}
    
	/**
	 * Opens a bare tab in a 900x600 frame; setController is not called, so no buttons or panels
	 * are built.
	 */
	public static void main(String[] args) {
		TabStatistics tabs = new TabStatistics();
		JFrame jFrame = new JFrame();
		jFrame.setSize(900,600);
		jFrame.getContentPane().add(tabs);
		jFrame.setVisible(true);
	}


    /*** SUMMARY ***/
    
    public final void addDomainTable(StatsTableModel linkData) {
    	// Expects the placeholder label still to be child 0, which holds only on the first call
    	// after setController.
    	summaryPanel.remove(0);
    	JPanel tablePanel = new JPanel(new BorderLayout());
		TabStatistics.setTitledBorder(tablePanel, "Domaines", Color.LIGHT_GRAY);
        domainTable = new JTable(linkData);
        TableColumnModel tcm = domainTable.getColumnModel();
        // The model must have at least two columns for these width settings.
        tcm.getColumn(0).setPreferredWidth(200);
        tcm.getColumn(1).setPreferredWidth(100);
        domainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    	// The table is added straight to the panel rather than inside a scroll pane, so JTable
    	// shows no column header.
    	tablePanel.add(domainTable,BorderLayout.CENTER);
        // The status chart is built only after the current Swing event finishes, by which time the
        // table and spacer are already in the summary panel.
        SwingUtilities.invokeLater(new StatusFxLoader(this));
        summaryPanel.add(tablePanel);
        summaryPanel.add(domainsSpacer);

    }
    
    public final void addPageRank(StatsTableModel linkData) {
    	// The field is replaced before the loader is queued, so the queued chart task sees this
    	// call's panel.
    	pageRankChart = new JPanel();
        SwingUtilities.invokeLater(new PageRankFxLoader(this, linkData));
        pageRankPanel.add(pageRankChart);
    }

    /*** ANCHORS TAB ***/
    public final void addAnchorsTable() {
    	Vector<Vector<String>> anchors = new Vector<Vector<String>>();

        // Each entry becomes a row of anchor text and count as strings; for example, an entry with
        // key "home" and value 12 gives the row {"home", "12"}.
        for(int i=0; i<controller.getSortedAnchorCounts().size(); i++)
        {
              // The list elements are cast to String-to-Integer entries.
              Map.Entry<String,Integer> entry = (Map.Entry<String,Integer>) controller.getSortedAnchorCounts().get(i);
              Vector<String> row = new Vector<String>();
              row.add(entry.getKey().toString());
              row.add(entry.getValue().toString());
              anchors.add(row);            
        }

        Vector<String> colonnes = new Vector<String>();
        colonnes.add("Ancre");
        colonnes.add("N°");
        JTable tableauAnchors = new JTable(anchors, colonnes);

        tableauAnchors.setFillsViewportHeight(true);
        tableauAnchors.setAutoCreateRowSorter(true);
        tableauAnchors.getColumnModel().getColumn(0).setPreferredWidth(275);
        tableauAnchors.getColumnModel().getColumn(1).setPreferredWidth(25);


        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
		TabStatistics.setTitledBorder(tablePanel, "Nombre d'occurrences des ancres", Color.LIGHT_GRAY);
        tablePanel.add(new JScrollPane(tableauAnchors));
        
        // The anchors panel keeps its default FlowLayout, and each call adds another table panel.
        anchorsPanel.add(tablePanel);
        
    }
    
    /*** ANALYSIS TAB ***/
    public final void addAnalysisCharts() {
    	analysisPanel.setLayout(new BorderLayout());
    	// Cell (0,0), one cell wide and high, no weights, anchored north, no fill, insets of 3 on
    	// top, left and right, and 10 by 15 internal padding. GridBagLayout copies the constraints
    	// on each add, so one object is reused and only gridx and gridy change.
    	GridBagConstraints constraints = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.NONE,new Insets(3,3,0,3),10,15);
        // The divisor is at least 1, so zero links give 0% rather than a division by zero.
        int total = 1;
        if(controller.getTargetLinkCount() > 0)
        {           
        	total = controller.getTargetLinkCount();
        }
    	// Percent of the links to the site, truncated by integer division: 7 of 30 gives 700/30 = 23.
    	// Multiplying first keeps precision, and the product must fit in an int.
    	int percentNofollow = controller.getNofollowLinkCount()*100/total;
    	// Large charts fill row 0, columns 0 to 2; small charts fill row 1. Every percentage,
    	// including the image and missing-alt ones, is taken against the same target link count.
    	analysisChartGrid.add(SimplePieChart.createLargeChart("NoFollow", controller.getNofollowLinkCount(),percentNofollow),constraints);
    	constraints.gridx = 1;
    	int percentMoneyKw = controller.getMoneyKeywordCount()*100/total;
    	analysisChartGrid.add(SimplePieChart.createLargeChart("Money KW", controller.getMoneyKeywordCount(),percentMoneyKw),constraints);
	    constraints.gridx = 2;
    	int percentLowPr = controller.getLowPrLinkCount()*100/total;
    	analysisChartGrid.add(SimplePieChart.createLargeChart("PR <2 ", controller.getLowPrLinkCount(),percentLowPr),constraints);
	    constraints.gridx = 0;
	    constraints.gridy = 1;
    	int percentLowPrMoney = controller.getLowPrMoneyLinkCount()*100/total;
    	analysisChartGrid.add(SimplePieChart.createSmallChart("PR <2 + $KW", controller.getLowPrMoneyLinkCount(),percentLowPrMoney),constraints);
    	constraints.gridx = 1;
    	int percentImage = controller.getImageLinkCount()*100/total;
    	analysisChartGrid.add(SimplePieChart.createSmallChart("Image", controller.getImageLinkCount(),percentImage),constraints);
    	constraints.gridx = 2;
    	int percentNoAlt = controller.getNoAltImageCount()*100/total;
    	analysisChartGrid.add(SimplePieChart.createSmallChart("Sans alt", controller.getNoAltImageCount(),percentNoAlt),constraints);
    	analysisPanel.add(analysisChartGrid,BorderLayout.CENTER);
        // Without a base URL a warning is shown above the charts. Otherwise a blank label fills
        // the north slot, so the chart grid starts at about the same height either way.
        if(controller.baseUrl == null)
        {
            JLabel label = new JLabel("Vous n'avez pas spécifié un domaine cible");
            label.setForeground(foreground);
            analysisPanel.add(label,BorderLayout.NORTH);
        }
        else
        {
            analysisPanel.add(new JLabel(" "),BorderLayout.NORTH);
        }    	
    	
    }
    
    public final void addNetworkDetection(StatsTableModel linkData) {
    	// Two equal columns: the header holder on the left and the 2x2 table grid on the right.
    	networkPanel.setLayout(new GridLayout(1,2,5,0));
    	networkGrid.setLayout(new GridLayout(2,2,15,15));
        // The loader runs after this method returns, so the header panel is already in place when
        // its chart task is queued.
        SwingUtilities.invokeLater(new NetworkFxLoader(this));
        // Index 0 must be filled before index 1 can be used; Container.add rejects an index past
        // the current child count.
        networkPanel.add(networkHeader, 0);
        networkPanel.setBackground(background);
        networkGrid.setBackground(foreground);
        networkGrid.setForeground(foreground);

        // Each network table gets value, count and percent columns plus a detail button.
        JPanel ipPanel = createTablePanel("Ip","IPs",linkData.getIpTable());
        JPanel blockCPanel = createTablePanel("BlockC","BlockC",linkData.getBlockCTable());
        JPanel analyticsPanel = createTablePanel("UA Analytics","GG Analytics",linkData.getAnalyticsTable());        
        JPanel adsensePanel = createTablePanel("ID AdSense","GG AdSense",linkData.getAdsenseTable());

        // GridLayout fills row by row: IPs and BlockC on top, Analytics and AdSense below.
        networkGrid.add(ipPanel, 0);
        networkGrid.add(blockCPanel, 1);
        networkGrid.add(analyticsPanel, 2);
        networkGrid.add(adsensePanel, 3);

       	networkPanel.add(networkGrid, 1);
    }
    
    /**
     * Builds one titled panel holding a three-column table (value, count, percent) over the given
     * rows and a detail button that opens all rows in a dialog. The rows array is shared by the
     * table and the dialog opener.
     */
    private JPanel createTablePanel(String valueTitle, String borderName, String[][] rows) {
        
        String[] column = {valueTitle, "Nombre", "%"};

        JTable table = new JTable(rows, column);

        table.setFillsViewportHeight(true);
        table.getColumnModel().getColumn(0).setPreferredWidth(100);
        table.getColumnModel().getColumn(1).setPreferredWidth(25);
        table.getColumnModel().getColumn(2).setPreferredWidth(25);


        JScrollPane tableScrollPane = new JScrollPane(table);
        // With no vertical bar and a 150x150 preferred size, only the first rows fit in view; the
        // detail button shows the full list.
        tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        tableScrollPane.setPreferredSize(TABLE_SIZE);

        JLabel pLabel = new JLabel("+ détails");
        pLabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);

        JButton detailButton = new JButton("Voir",new ImageIcon(Img.class.getResource("search.png")));
        // The "mini" size variant is honoured by the Nimbus and macOS Aqua look-and-feels and
        // ignored by others.
        detailButton.putClientProperty("JComponent.sizeVariant", "mini");

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The vertical BoxLayout replaces the FlowLayout given to the constructor, so the table
        // sits above the button.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        TabStatistics.setTitledBorder(panel, borderName, Color.LIGHT_GRAY);
        panel.add(new JScrollPane(tableScrollPane));
        panel.add(detailButton);
        detailButton.addMouseListener(new DetailsDialogOpener(this,rows,column));
        return panel;
    }

    /**
     * Puts a titled line border in the given colour on a component; the summary, anchors and
     * network tables all use it.
     */
    private static void setTitledBorder(JComponent component, String title, Color color) {
        component.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color), title));
	}
	

}
