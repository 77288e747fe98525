/*
 * Turns the crawl session's page records into the statistics shown in the tabs. The Swing table
 * model serves a two-column table of labels and values, and the getters return sorted distribution
 * tables and a summary table. The constructor builds the label column and a placeholder value
 * column. refresh must run before any getter returns more than null: it recounts everything from
 * controller.pages and the domain info cache, rewrites the value column, rebuilds each table and
 * fires a table change. Each distribution table comes from a counting map passed to buildTable,
 * which sorts the map's entries with EntryValueComparator.
 */
package com.daldafen.linkqualityrater.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import com.daldafen.linkqualityrater.controller.CrawlSession;

/**
 * 
 * Modèle de tableau produisant les tableaux de chaque onglet de statistiques.
 * <p>
 * <code>Informations globales :</code> les divers compteurs dans une table de deux colonnes.
 * Les tables de distribution sont classées par ordre décroissant d'occurrences dans une table de 3 colonnes : valeur, occurrences et pourcentage.
 * 
 */
public final class StatsTableModel extends AbstractTableModel {

	/**
	 * Le nom des colonnes.
	 */
	private String[] columnNames = new String[] { "Rubrique", "Valeur" };	
	/** Le controleur. */
	private CrawlSession controller;
	
	/**
	 * Number of page records at the last refresh. It is the percentage base for value rows 10 to
	 * 13 and summary rows 8, 9, 12 and 13, so it must be non-zero when refresh runs.
	 */
	private int totalLinks;
	/**
	 * Size of the domain info cache, computed in countDistinct. It divides rows 3, 6 and 7 of the
	 * values column, so that map must not be empty when refresh runs.
	 */
	private int domainCount;
	
	/**
	 * Records whose isFlagged is true, shown in row 3 as a share of domainCount.
	 */
	private int flaggedCount;
	private int distinctIps;
	private int distinctBlockCs;
	
	/**
	 * riskyCount holds scores at or above the danger threshold; suspiciousCount holds scores from
	 * the suspect threshold up to but not including danger, so no record is counted in both.
	 */
	private int riskyCount;
	private int suspiciousCount;
	/**
	 * adsenseCount counts records with a non-null AdSense id; multiAdsenseCount counts records
	 * whose AdSense count is 3 or more, tested on its own.
	 */
	private int adsenseCount;
	private int multiAdsenseCount;	
	private int withEmail;
	private int withContact;
	
	/**
	 * Stored by column: rows[0] is the label column and rows[1] the value column, each indexed by
	 * table row, which is why getValueAt reads rows[col][row].
	 */
	private String[][] rows;
	private String[] rowLabels;
	private String[] defaultValues;
	/**
	 * Ten rows of PR value and count, both kept as text. A record's PageRank value indexes the row
	 * directly, so it must lie between 0 and 9.
	 */
	private String[][] prDistribution;


	/**
	 * Maps from a key string to an Integer count, filled through increment and replaced with empty
	 * maps on each refresh.
	 */
	private Map tldCounts;
	private Map ipCounts;
	private Map blockCCounts;
	private Map analyticsCounts;
	private Map adsenseCounts;
	private Map keywordCounts;
	
	/**
	 * Results of buildTable: one row per distinct key with key, count and percentage of urlTotal,
	 * in descending order of count.
	 */
	private String[][] tldTable;
	private String[][] ipTable;
	private String[][] blockCTable;
	private String[][] analyticsTable;
	private String[][] adsenseTable;
	/**
	 * Fourteen rows of label, count and percentage; blank rows act as spacers, and rows 3, 5 and 6
	 * take the target link count as their base.
	 */
	private String[][] summaryTable;
	
	private	int urlTotal;


	/**
	 * Le constructeur.
	 * 
	 * @param crawl le controleur.
	 */
	public StatsTableModel(final CrawlSession crawl) {

		String[] prHeaders = new String[]{"PR","Nombre"};

		controller = crawl;

		// Taken again by refresh. It is the percentage base in buildTable and in summary rows 0
		// and 1.
		urlTotal = controller.pages.size();


		// The 18 labels fix the row count through getRowCount; the HTML strings show as bold
		// section headers in Swing's label-based cells.
		rowLabels = new String[]{"<html><body><strong>Domaines & URLs</strong></body></html>",
				"URLs",
				"Domaines",				 
				"---",
				"IPs",
				"BlockC",			
				"Ratio IP/Domaines",
				"Ratio BlockC/Domaines",
				"",
				"<html><body><strong>Links</strong></body></html>",
				"2 - A contrôler ++",  
				"1 - A contrôler",
				"Avec adSense",
				"Avec 3+ adSense",
				"",
				"<html><body><strong>Informations de contact</strong></body></html>",
				"---", 
				"---"};   

		// Has the same length as rowLabels, so each row shows a placeholder until the first
		// refresh.
		defaultValues = new String[]{" ",
				"-",
				"-", 
				"-", 
				"-", 
				"-", 
				"-", 
				"-", 
				" ",
				"-", 
				"-",
				"-",
				"-",
				"-",
				"-",
				" ",
				"-",
				"-"
		};     


		rows = new String[][]{rowLabels, defaultValues};    




	}

	/**
	 * Null keys are skipped, so a record with no TLD, IP or other value adds nothing. Otherwise
	 * the count starts at 1 or rises by one: keys a, b, a give {a=2, b=1}. Autoboxing stores
	 * Integer values, which buildTable and the comparator cast back.
	 */
	private static void increment(Map counts, String key) {
		if (key != null) {
			if (counts.containsKey(key)) {
				int count = ((Integer) counts.get(key)).intValue();
				counts.put(key, count + 1);
			} else {
				counts.put(key, 1);
			}
		}
	}

	/**
	 * rafraichit toutes les donnees avant de les reafficher.
	 */
	public final void refresh() {


		// Every counter and map is reset here, so repeated refreshes recount from scratch instead
		// of adding to earlier totals.
		totalLinks = controller.pages.size();
		urlTotal = totalLinks;
		tldCounts = new HashMap();
		ipCounts = new HashMap();
		blockCCounts = new HashMap();
		analyticsCounts = new HashMap();
		adsenseCounts = new HashMap();
		keywordCounts = new HashMap();
		adsenseCount = 0;
		multiAdsenseCount = 0;
		withContact = 0;
		withEmail = 0;
		suspiciousCount = 0;
		riskyCount = 0;
		flaggedCount = 0;
		prDistribution = new String[10][2];
		for(int i = 0 ; i<10;i++){
			prDistribution[i][0] = String.valueOf(i);
			prDistribution[i][1] = "0";
		}


		for (final LinkRecord rec : controller.pages) {
			if(rec.isFlagged()){
				flaggedCount++;
			}

			if(rec.getScore()>=controller.getScoreConfig().getDanger()){
				riskyCount++;
			}

			if(rec.getScore() < controller.getScoreConfig().getDanger() && rec.getScore() >= controller.getScoreConfig().getSuspect()){
				suspiciousCount++;
			}
			if(rec.getAdsenseId() != null){
				adsenseCount++;
			}
			if(rec.getAdsenseCount() >=3){
				multiAdsenseCount++;
			}

			// The count is kept as text, so it is parsed, incremented and written back: "4"
			// becomes "5".
			int currentCount = Integer.parseInt(prDistribution[rec.getPageRankValue()][1]);
			prDistribution[rec.getPageRankValue()][1] = String.valueOf(currentCount+1);

			if(rec.getEmail() != null){
				withEmail++;
			}
			if(rec.getContact() !=null){
				withContact++;
			}

			increment(tldCounts, rec.getTld());
			increment(ipCounts, rec.getIp()); 		
			increment(blockCCounts, rec.getBlockC()); 
			increment(analyticsCounts, rec.getAnalyticsId()); 
			increment(adsenseCounts, rec.getAdsenseId()); 

			// Each word in the record's links list adds one to keywordCounts; a word listed twice
			// in one record counts twice.
			for(String kw : (ArrayList<String>) rec.getLinks()){	
				increment(keywordCounts, kw);
			}		


		}


		// Must run before the value column is written, because rows 2, 3, 5, 6 and 7 use its
		// results.
		countDistinct();

		rows[1][1] = String.valueOf(totalLinks);
		rows[1][2] = String.valueOf(domainCount);
		// Integer division truncates the percentage: 7 flagged out of 30 domains gives 700/30 =
		// 23, shown as "7 (23 %)".
		rows[1][3] =  String.valueOf(flaggedCount)+" ("+flaggedCount*100/domainCount+" %)";
		rows[1][4] = String.valueOf(distinctIps);
		rows[1][5] = String.valueOf(distinctBlockCs);
		// Distinct IPs as a share of domains: 12 IPs over 20 domains gives 1200/20 = 60 %.
		rows[1][6] = String.valueOf(distinctIps*100/domainCount)+" %"; 
		rows[1][7] = String.valueOf(distinctBlockCs*100/domainCount)+" %";
		rows[1][9] = "";
		rows[1][10] = String.valueOf(riskyCount)+" ("+riskyCount*100/totalLinks+" %)";
		rows[1][11] = String.valueOf(suspiciousCount)+" ("+suspiciousCount*100/totalLinks+" %)";

		rows[1][12] = String.valueOf(adsenseCount)+" ("+adsenseCount*100/totalLinks+" %)";
		rows[1][13] = String.valueOf(multiAdsenseCount)+" ("+multiAdsenseCount*100/totalLinks+" %)";
		rows[1][14] = "";

		rows[1][15] = "";
		rows[1][16] = "0";
		rows[1][17] =  "0";



		// table de distribution des TLD
		tldTable = buildTable(tldCounts, false);

		// table de distribution des IP
		ipTable = buildTable(ipCounts, false);

		// table de distribution des BlockC
		blockCTable = buildTable(blockCCounts, false);

		// table de distribution des Analytics
		analyticsTable = buildTable(analyticsCounts, false);

		// table de distribution des AdSense
		adsenseTable = buildTable(adsenseCounts, false);

		// table de distribution des mots du texte
		buildTable(keywordCounts, true);

		// Tableau récapitulatif



		summaryTable = new String[14][3];


		summaryTable[0][0] = "Nombre d'URLs";
		summaryTable[0][1] = String.valueOf(urlTotal);
		// Gives 100 % whenever urlTotal is non-zero.
		summaryTable[0][2] = String.valueOf(urlTotal*100/urlTotal)+" %";  

		summaryTable[1][0] = "Nombre de liens";
		// This share uses urlTotal as its base, while rows 3, 5 and 6 divide by the link count
		// itself.
		summaryTable[1][1] = String.valueOf(controller.getTargetLinkCount());
		summaryTable[1][2] = String.valueOf(controller.getTargetLinkCount()*100/urlTotal)+" %";

		summaryTable[2][0] = "";
		summaryTable[2][1] = "";
		summaryTable[2][2] = "";

		summaryTable[3][0] = "Liens nofollow";   
		summaryTable[3][1] = String.valueOf(controller.getNofollowLinkCount());

		summaryTable[4][0] = "";
		summaryTable[4][1] = "";
		summaryTable[4][2] = "";


		summaryTable[5][0] = "Liens de domaine PR 0 / 1";
		summaryTable[5][1] = String.valueOf(controller.getLowPrLinkCount());

		summaryTable[6][0] = "Money Liens de domaine PR 0 / 1";			
		summaryTable[6][1] = String.valueOf(controller.getLowPrMoneyLinkCount());

		// With no links to the site, the three percentages show "0%" instead of dividing by zero.
		if(controller.getTargetLinkCount() == 0){
			summaryTable[3][2] = "0%";
			summaryTable[5][2] = "0%";
			summaryTable[6][2] = "0%";
		}else{
			summaryTable[3][2] = String.valueOf(controller.getNofollowLinkCount()*100/controller.getTargetLinkCount())+" %"; 
			summaryTable[5][2] = String.valueOf(controller.getLowPrLinkCount()*100/controller.getTargetLinkCount())+" %"; 
			summaryTable[6][2] = String.valueOf(controller.getLowPrMoneyLinkCount()*100/controller.getTargetLinkCount())+" %"; 
		}


		summaryTable[7][0] = " ";
		summaryTable[7][1] = " ";
		summaryTable[7][2] = " ";

		summaryTable[8][0] = "Liens risqués";
		summaryTable[8][1] = String.valueOf(riskyCount);
		summaryTable[8][2] = String.valueOf(riskyCount*100/totalLinks)+" %";

		summaryTable[9][0] = "Liens suspects";
		summaryTable[9][1] = String.valueOf(suspiciousCount);
		summaryTable[9][2] = String.valueOf(suspiciousCount*100/totalLinks)+" %";


		summaryTable[10][0] = " ";
		summaryTable[10][1] = " ";
		summaryTable[10][2] = " ";


		summaryTable[11][0] = " ";
		summaryTable[11][1] = " ";
		summaryTable[11][2] = " ";


		summaryTable[12][0] = "Liens avec adSense";
		summaryTable[12][1] = String.valueOf(adsenseCount);
		summaryTable[12][2] = String.valueOf(adsenseCount*100/totalLinks)+" %";

		summaryTable[13][0] = "Liens avec 3+ adSense";
		summaryTable[13][1] = String.valueOf(multiAdsenseCount);
		summaryTable[13][2] = String.valueOf(multiAdsenseCount*100/totalLinks)+" %";

		// Notifies listening tables that every cell may have changed, so they reread the value
		// column.
		this.fireTableDataChanged();     

	}


	/**
	 * domainCount is the map size, while the distinct counts are the numbers of distinct IPs and
	 * block Cs. A HashSet counts a null value once.
	 */
	private void countDistinct() {
		domainCount = controller.getDomainInfoCache().size();
		distinctBlockCs = 0;
		distinctIps = 0;
		HashSet ips = new HashSet(); 
		HashSet blockCs = new HashSet();  
		// Each cached PageInfo adds its IP and block C, and the sets drop duplicates: three
		// domains on two IPs give distinctIps 2.
		for(PageInfo pi: controller.getDomainInfoCache().values()){
			ips.add(pi.getIp());
			blockCs.add(pi.getBlockC());		
		}
		distinctIps = ips.size();
		distinctBlockCs = blockCs.size();		
	}

	public final String[][] getAnalyticsTable() {
		return analyticsTable;
	}

	public final String[][] getBlockCTable() {
		return blockCTable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Class getColumnClass(final int c) {
		// Takes the class of the row-0 value in the column. Both row-0 cells are strings here, and
		// a null falls back to String.
		if (getValueAt(0, c) == null) {
			return String.class;
		}
		return getValueAt(0, c).getClass();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * @param col numero de la colonne.
	 * @return Nom de la colonne
	 */
	@Override
	public final String getColumnName(final int col) {
		return columnNames[col];
	}

	public final String[][] getIpTable() {
		return ipTable;
	}

	public final String[][] getPrDistribution() {
		return prDistribution;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getRowCount() {
		// Always the 18 labels, whether or not refresh has run.
		return rowLabels.length;
	}

	public final String[][] getTldTable() {
		return tldTable;
	}

	public final String[][] getAdsenseTable() {
		return adsenseTable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object getValueAt(final int row, final int col) {
		// The column index selects the array in rows and the row index selects the entry.
		return rows[col][row];
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isCellEditable(final int row, final int col) {
		// Every cell is read-only, so setValueAt is never triggered by editing.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setValueAt(final Object value, final int row, final int col) {

	}

	/**
	 * Copies the map's entries into a list, sorts them by descending count and writes one row per
	 * entry: the key cast to String, the count as text, and count*100 divided by
	 * keywordCounts.size() when isKeyword is set, or by urlTotal otherwise. A TLD seen 15 times
	 * out of 60 URLs gives {"com", "15", "25 %"}. An empty map gives a table with no rows.
	 */
	private String[][] buildTable(Map source, boolean isKeyword) {
		List entries = new ArrayList(source.entrySet());
		Collections.sort(entries, new EntryValueComparator(this));
		Map.Entry entry;
		String[][] table = new String[entries.size()][3]; 
		int i = 0;
		Iterator it = entries.iterator();

		while (it.hasNext()){
			entry = (Map.Entry) it.next();
			if (entry != null && i < entries.size()) {
				table[i][0] = (String)entry.getKey();
				table[i][1] =""+entry.getValue();
				if (isKeyword) {
					table[i][2] = String.valueOf((((Integer)entry.getValue()).intValue() * 100 / keywordCounts.size())) + " %";
				} else {
					table[i][2] = String.valueOf((((Integer)entry.getValue()).intValue() * 100 / urlTotal)) + " %";
				}
				i++;
			}
		}
		return table;
	}


}
