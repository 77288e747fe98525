/*
 * Holds the details panel for one link: a status combo and search buttons above a two-column
 * label/value table. createRows fills the table with a Liens header and one row per rowLabels
 * entry, each valued "-". UrlMouseListener later swaps in a larger array with link rows after the
 * header, via setRows. labelValue counts from the end of the array, so the button listeners find
 * their values whatever the number of link rows.
 */
package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.model.Theme;
import com.daldafen.linkqualityrater.ui.MainUI;
import com.daldafen.linkqualityrater.ui.StatusComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import ressourceslqr.img.Img;

public final class UrlDetailsView extends JPanel {
	/**
	 * Package-private so the listeners read and write it directly. Column 0 holds labels and
	 * column 1 values. Its length is rowLabels.length plus one, plus the number of link rows.
	 */
	String[][] rows;
	private String[][] emptyRows;
	private JScrollPane scrollPane;
	private JTable table;
	private JLabel hintLabel;
	private ImageIcon icon;
	private JButton siteButton;
	private JButton infoButton;
	private JButton titleButton;
	private JButton mailButton;
	private JButton contactButton;
	private JPanel topPanel;
	private JPanel tablePanel;
	private String currentUrl;
	private MainUI mainWindow;
	/**
	 * ComboSelectionListener reads the selection from this field and writes it to model column 3
	 * of selectedRow.
	 */
	final JComboBox valueCombo;
	/**
	 * A model row index of the link table, set by UrlMouseListener before it changes the combo.
	 */
	int selectedRow;
	private Dimension buttonSize = new Dimension(100, 28);
	private final TooltipCellRenderer labelRenderer;
	private final FlagCellRenderer valueRenderer;
	/**
	 * The order fixes both the table layout and the indexes passed to labelValue: 8 is Title, 19
	 * is Domaine and 25 is the second "---" under the Contact header. HTML entries render as
	 * section headers and get an empty value from UrlMouseListener.
	 */
	public static final String[] rowLabels = {
			"<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>URL</body></html>",
			"URL",
			"Contrôler manuellement ?",
			"Note",
			"Status",
			"Méta robots",
			"<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Contenu</body></html>",
			"Langue", "Title", "Densité de mots-clés", "Mots", "Filtré dans URL", "Filtré dans Page",
			"Liens total", "Sortants", "RCA", "Lien réciproque",
			"<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Domaine</body></html>", "---", "Domaine",
			"Tld", "PageRank", "Script",
			"<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Contact</body></html>", "---", "---",
			"<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Réseau</body></html>", "Ip",
			"Pays (code)", "BlockC", "UA Analytics", "ID AdSense", "Qté AdSense", "---", "Publisher", "Google WMT",
			"Bing WMT", "Pinterest Verify" };

	public UrlDetailsView(MainUI mainWindow) {
		this.mainWindow = mainWindow;
		this.labelRenderer = new TooltipCellRenderer();
		this.valueRenderer = new FlagCellRenderer();
		this.valueCombo = new StatusComboBox();
		this.valueCombo.addActionListener(new ComboSelectionListener(this, mainWindow));

		this.topPanel = new JPanel(new GridBagLayout());
		this.icon = new ImageIcon(Img.class.getResource("33628c/images/36x36_equalizer.png"), "Détails  ");
		this.hintLabel = new JLabel("Évaluez ce lien", this.icon, SwingConstants.CENTER);
		this.siteButton = new JButton("Site:");
		this.siteButton.setBackground(Theme.GREY_COLOR);
		this.siteButton.setPreferredSize(this.buttonSize);
		this.siteButton.addActionListener(new SiteSearchListener(this));
		this.infoButton = new JButton("Info:");
		this.infoButton.setBackground(Theme.BLUE_COLOR);
		this.infoButton.setToolTipText("Google info:");
		this.infoButton.setPreferredSize(this.buttonSize);
		this.infoButton.addActionListener(new InfoSearchListener(this));
		this.titleButton = new JButton("Title");
		this.titleButton.setBackground(Theme.CREAM_COLOR);
		this.titleButton.setToolTipText("Google 4 title");
		this.titleButton.setPreferredSize(this.buttonSize);
		this.titleButton.addActionListener(new TitleSearchListener(this));
		this.mailButton = new JButton("@");
		this.mailButton.setBackground(Theme.BLUE_COLOR);
		this.mailButton.setToolTipText("Envoyer un e-mail");
		this.mailButton.setPreferredSize(new Dimension(45, 28));
		this.mailButton.addActionListener(new MailActionListener(this));
		this.contactButton = new JButton("C");
		this.contactButton.setBackground(Theme.GREY_COLOR);
		this.contactButton.setToolTipText("Aller à la page de contact");
		this.contactButton.setPreferredSize(new Dimension(45, 28));
		this.contactButton.addActionListener(new ContactActionListener(this));
		// The buttons stay disabled until a link is clicked and updateButtonStates runs.
		disableButtons();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridheight = 1;
		gbc.gridwidth = 3;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		this.topPanel.add(this.valueCombo, gbc);
		// The same constraints are reused with only gridx moved, so the hint label sits to the
		// right of the three columns the combo spans on row 0.
		gbc.gridx = 3;
		this.topPanel.add(this.hintLabel, gbc);

		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 1;
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(this.siteButton);
		buttonPanel.add(this.infoButton);
		buttonPanel.add(this.titleButton);
		gbc.gridwidth = 6;
		gbc.gridx = 0;
		gbc.gridy = 1;
		this.topPanel.add(buttonPanel, gbc);

		// Both arrays must exist before createTablePanel, which builds the JTable on rows.
		this.emptyRows = createEmptyRows();
		this.rows = createRows();
		setLayout(new BorderLayout());
		setBorder(new TitledBorder("Détails  "));
		add(this.topPanel, BorderLayout.NORTH);
		add(createTablePanel(), BorderLayout.CENTER);
	}

	public final JPanel createTablePanel() {
		String[] cols = { "Rubrique", "Valeur" };
		// This JTable constructor reads the given array directly, so an in-place edit such as
		// ComboSelectionListener's rows[1][1] shows up. A new array from setRows or createRows
		// needs a new table from this method.
		this.table = new JTable(this.rows, cols);
		table.getColumnModel().getColumn(0).setPreferredWidth(125);
		table.getColumnModel().getColumn(0).setMaxWidth(125);

		// Column 0 gets tooltips by label text; column 1 gets the flag rendering for the country
		// row.
		this.table.getColumnModel().getColumn(0).setCellRenderer(this.labelRenderer);

		this.table.getColumnModel().getColumn(1).setCellRenderer(this.valueRenderer);
		this.scrollPane = new JScrollPane(this.table);
		this.scrollPane.setMaximumSize(new Dimension(370, 600));
		this.scrollPane.setMinimumSize(new Dimension(270, 200));
		this.scrollPane.setPreferredSize(new Dimension(270, 500));
		this.tablePanel = new JPanel(new BorderLayout());
		this.tablePanel.add(this.scrollPane, BorderLayout.CENTER);

		return this.tablePanel;
	}

	/**
	 * Goes back to the layout with no link rows and no current URL, then lets MainUI rebuild the
	 * panel.
	 */
	public final void refresh() {
		this.rows = createRows();
		this.emptyRows = createEmptyRows();
		this.currentUrl = null;

		disableButtons();
		this.mainWindow.getDetailControls().updateButtonStates();
		this.mainWindow.resetDetailsPanel();
	}

	public final void disableButtons() {
		this.siteButton.setEnabled(false);
		this.infoButton.setEnabled(false);
		this.titleButton.setEnabled(false);
		this.mailButton.setEnabled(false);
		this.contactButton.setEnabled(false);
	}

	/**
	 * This method only ever enables buttons, so callers run disableButtons first or the previous
	 * link's buttons stay on. The "null" text comes from UrlMouseListener.getCellValue, which
	 * turns a null cell into "null". The values are read through labelValue, past the link rows.
	 */
	public final void updateButtonStates() {
		if (this.currentUrl != null) {
			this.siteButton.setEnabled(true);
			this.infoButton.setEnabled(true);
		}

		if (!labelValue(8).equals("null")) {
			this.titleButton.setEnabled(true);
		}

		if (!labelValue(25).equals("null")) {
			this.contactButton.setEnabled(true);
		}
	}

	/**
	 * Value of the row labelled rowLabels[label]. Each link row that UrlMouseListener inserts
	 * after the header shifts the labelled rows down by one.
	 */
	final String labelValue(int label) {
		// With 3 link rows the array has 42 rows, so label 8 reads row 42 - 38 + 8 = 12, that is 1
		// header + 3 links + 8.
		return this.rows[this.rows.length - rowLabels.length + label][1];
	}

	public final JPanel getTopPanel() {
		return this.topPanel;
	}

	public final JComboBox getValueCombo() {
		return this.valueCombo;
	}

	private String[][] createEmptyRows() {
		this.emptyRows = new String[1][5];
		this.emptyRows[0][0] = "-";
		this.emptyRows[0][1] = "-";
		this.emptyRows[0][2] = "-";
		this.emptyRows[0][3] = "-";
		this.emptyRows[0][4] = "-";
		return this.emptyRows;
	}

	private String[][] createRows() {
		// One more row than rowLabels, for the Liens header at row 0, so rowLabels[i] lands at row
		// i + 1.
		this.rows = new String[rowLabels.length + 1][2];
		rows[0][0] = "<html><body style='color:#39698a;font-weight:bold;font-size:12px;'>Liens</body></html>";
		rows[1][0] = rowLabels[0];
		rows[2][0] = rowLabels[1];
		rows[3][0] = rowLabels[2];
		rows[4][0] = rowLabels[3];
		rows[5][0] = rowLabels[4];
		rows[6][0] = rowLabels[5];
		rows[7][0] = rowLabels[6];
		rows[8][0] = rowLabels[7];
		rows[9][0] = rowLabels[8];
		rows[10][0] = rowLabels[9];
		rows[11][0] = rowLabels[10];
		rows[12][0] = rowLabels[11];
		rows[13][0] = rowLabels[12];
		rows[14][0] = rowLabels[13];
		rows[15][0] = rowLabels[14];
		rows[16][0] = rowLabels[15];
		rows[17][0] = rowLabels[16];
		rows[18][0] = rowLabels[17];
		rows[19][0] = rowLabels[18];
		rows[20][0] = rowLabels[19];
		rows[21][0] = rowLabels[20];
		rows[22][0] = rowLabels[21];
		rows[23][0] = rowLabels[22];
		rows[24][0] = rowLabels[23];
		rows[25][0] = rowLabels[24];
		rows[26][0] = rowLabels[25];
		rows[27][0] = rowLabels[26];
		rows[28][0] = rowLabels[27];
		// Row 29 takes this shorter label in place of rowLabels[28], and FlagCellRenderer keys on
		// this row index.
		rows[29][0] = "Pays";
		rows[30][0] = rowLabels[29];
		rows[31][0] = rowLabels[30];
		rows[32][0] = rowLabels[31];
		rows[33][0] = rowLabels[32];
		rows[34][0] = rowLabels[33];
		rows[35][0] = rowLabels[34];
		rows[36][0] = rowLabels[35];
		rows[37][0] = rowLabels[36];
		rows[38][0] = rowLabels[37];
		// Every value starts as "-". FlagCellRenderer skips it, and it differs from the "null"
		// text that updateButtonStates checks for.
		for (int i = 0; i < rows.length; i++)
			rows[i][1] = "-";
		return this.rows;
	}

	public final void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
	}

	/**
	 * Replaces the array but not the JTable built on the old one; UrlMouseListener follows this
	 * with MainUI.resetDetailsPanel.
	 */
	public final void setRows(String[][] rows) {
		this.rows = rows;
	}

	public final void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}
}
