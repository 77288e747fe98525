/*
 * Holds one crawl session's shared state: the pages to rate, the links found, the keyword lists
 * loaded at construction, and the counters and tallies that crawler tasks update. startCrawl tags
 * each page with a toxic URL keyword, then hands the session to the CrawlExecutor singleton, which
 * submits the tasks and, once its pool terminates, calls crawlFinished through PoolWatcher.
 * crawlFinished sorts pages by score, refreshes both tables and rebuilds the statistics panel.
 * startCrawl only zeroes crawledCounter, so the other tallies and the future list carry over from
 * a previous run unless reset runs first.
 */
package com.daldafen.linkqualityrater.controller;

import com.maxmind.geoip2.DatabaseReader;
import com.daldafen.linkqualityrater.model.Criteria;
import com.daldafen.linkqualityrater.model.KeywordHit;
import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.LinkTableModel;
import com.daldafen.linkqualityrater.model.PageInfo;
import com.daldafen.linkqualityrater.model.PageTableModel;
import com.daldafen.linkqualityrater.model.RobotsTxt;
import com.daldafen.linkqualityrater.model.ScoreComparator;
import com.daldafen.linkqualityrater.model.StatsTableModel;
import com.daldafen.linkqualityrater.tools.CrawlTools;
import com.daldafen.linkqualityrater.tools.FileTools;
import com.daldafen.linkqualityrater.tools.Tools;
import com.daldafen.linkqualityrater.ui.MainUI;
import com.daldafen.linkqualityrater.ui.dialogs.MessageDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import me.champeau.ld.UberLanguageDetector;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ressourceslqr.txt.Txt;

public final class CrawlSession {
	
	private static CrawlSession instance = null;	

	/** User agent whose robots.txt rules apply, the one RobotsTxt sends when it fetches them. */
	public static final String USER_AGENT = "seocleanerbot";

    private HashMap<String, Integer> domainUrlCounts;
    
    /**
     * Atomic so that several pool threads can increment them without losing counts; reset swaps in
     * fresh zeroed instances.
     */
    private AtomicInteger 
    	/**Nbre de liens nofollow vers le site*/
    	nofollowLinkCount, 
    	/**Nbre de liens vers le site*/
    	targetLinkCount, 
    	/**Nbre de liens money depuis un PR 0 / 1 */
    	lowPrMoneyLinkCount, 
    	/**Nbre de liens depuis un PR 0 / 1*/
    	lowPrLinkCount, moneyKeywordCount,
    	imageLinkCount, noAltImageCount,
    	/**Nbre d'url crawlees*/
    	crawledCounter;
    
	private Criteria scoreConfig; // Fichier de config du score	

	// Langue de la page choisie
	public String language;

	// Liste des pages triees
	public ArrayList<LinkRecord> pages;
	public MainUI ui;
	
	private ArrayList<Link> links;
	private HashSet<String> moneyKeywords;
	/**
	 * Holds domains, not full URLs, found on the page read by loadDomainLinks; starts empty so
	 * isDomainLink answers false until that load.
	 */
	private HashSet<String> domainLinks = new HashSet<>();
	
	// Statistiques HTTP
	private HashSet<String> serverErrorUrls;
	
	private HashMap<String, PageInfo> domainInfoCache;
	
	private HashMap<String, Integer> anchorCounts;
	
	/**
	 * Keyed by the status label minus its first four characters, as built by countUrlStatus.
	 */
	private HashMap<String, Integer> urlStatusCounts;
	
	/**Pays + Nbre de domaines hébergés dans ce pays */
	private HashMap<String, Integer> countryCounts;	
	// Tableau de resultats
	public PageTableModel pageTableModel;
	public LinkTableModel linkTableModel;
	private StatsTableModel statsReport;

	private List<String> pageToxicKeywords;
	private List<String> toxicUrlKeywords;
	
	private List<KeywordHit> proxies;

	private CrawlExecutor executor;
	private int progressIndex;

	private RobotsTxt robotsTxt;

	public String baseUrl;
	public String domain;	
	
	public HashSet<String> stopWords;
	/**
	 * Gets one entry for each task submitted by crawlAll, so that stopCrawl can cancel them all.
	 */
	private List<Future> futures;
	
	private static final UberLanguageDetector languageDetector = UberLanguageDetector.getInstance();
	private DatabaseReader geoDatabase;
	/**
	 * When true, crawlAll recrawls only pages marked for manual check and rebuilds the link list
	 * without the links pointing to them.
	 */
	private boolean linksOnly = false;

	

	/**
	 * The ui argument matters only on the first call; later calls return the existing session
	 * whatever they pass.
	 */
	public static CrawlSession getInstance(MainUI ui) {
		if(instance == null) {
			instance = new CrawlSession(ui);
		}
		return instance;
	}

	private CrawlSession(MainUI ui) {
		this.ui = ui;
		// The proxies come from a bundled resource, while the keyword and stop-word lists are
		// fetched from remote URLs while the session is being built, and each size is logged.
		proxies = FileTools.readKeywordHits(null, Txt.class.getResourceAsStream("proxies.txt"));
		toxicUrlKeywords = FileTools.readLinesFromUrl("http://www.rater-data.example/lqr/url-toxic-kw.php");
		ui.getMessagePanel().appendLine("KW toxiques dans URL chargés : " + toxicUrlKeywords.size());
		
		moneyKeywords = FileTools.readLineSetFromUrl("http://www.rater-data.example/lqr/money-kw.php");
		ui.getMessagePanel().appendLine("Money KW chargés : " + moneyKeywords.size());
		
		pageToxicKeywords = FileTools.readLinesFromUrl("http://www.rater-data.example/lqr/page-toxic-kw.php");
		ui.getMessagePanel().appendLine("KW toxiques dans page chargés : " + pageToxicKeywords.size());

		stopWords = FileTools.readLineSetFromUrl("http://www.rater-data.example/lqr/stop-words.txt");
		ui.getMessagePanel().appendLine("Stop Words chargés : " + stopWords.size());
		
		pages = new ArrayList<>();
		pageTableModel = new PageTableModel(pages);
		links = new ArrayList<>();
		linkTableModel = new LinkTableModel(links);
		// Supplies the weights and thresholds that CrawlExecutor.scorePage reads for every page.
		scoreConfig = new Criteria(this);
		robotsTxt = new RobotsTxt();
		
		try {
			// If reading the bundled database throws IOException, only a stack trace is printed
			// and getGeoDatabase returns null.
			geoDatabase = new DatabaseReader.Builder(Txt.class.getResourceAsStream("a73.mmdb")).build();
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		serverErrorUrls = new HashSet<>();
		// Runs last, because it clears links and therefore needs the list created above.
		reset();
	}

	/**
	 * Leaves pages, serverErrorUrls and domainLinks untouched; it empties only the links, the
	 * per-crawl maps, the counters and the futures.
	 */
	public final void reset() {
		links.clear();
		domainInfoCache = new HashMap<>();
		domainUrlCounts = new HashMap<>();		
		anchorCounts = new HashMap<>();
		nofollowLinkCount = new AtomicInteger(0);
		targetLinkCount = new AtomicInteger(0);
		lowPrMoneyLinkCount = new AtomicInteger(0);
		lowPrLinkCount = new AtomicInteger(0);
		moneyKeywordCount = new AtomicInteger(0);
		imageLinkCount = new AtomicInteger(0);
		noAltImageCount = new AtomicInteger(0);
		crawledCounter = new AtomicInteger(0);
		futures = new ArrayList<>();
		System.out.println();
		urlStatusCounts = new HashMap<>();
		countryCounts = new HashMap<>();
	}
	
	public final void addFuture(Future future) {		
		futures.add(future);
	}

	public final HashSet<String> getServerErrorUrls() {
		return serverErrorUrls;
	}

	/**
	 * A duplicate URL is stored once in the set, but every call still logs a line.
	 */
	public final void addServerError(String url) {
		ui.getMessagePanel().appendLine("Error 5XX : " + url);
		serverErrorUrls.add(url);
	}

	/** Lance les actions d'exploration des sites et le calcul du score */
	public final void startCrawl() {
		// Made fresh for each crawl so that showStatistics reports on this run.
		statsReport = new StatsTableModel(this);
		crawledCounter.set(0);
		// Each page records the first keyword, in list order, that its lower-cased URL contains,
		// or null if none does. With the list [casino, poker], a URL containing "poker-casino"
		// records "casino".
		for (LinkRecord record : pages) {
			String lowerUrl = record.getLowerUrl();
			// Premier mot toxique trouvé dans l'URL, null sinon
			String foundKw = null;
			for (int i = 0; i < toxicUrlKeywords.size(); i++) {
				if (lowerUrl.contains(toxicUrlKeywords.get(i))) {
					foundKw = toxicUrlKeywords.get(i);
					break;
				}
			}
			record.addUrlWord(foundKw);
		}
		
		// Lancement du crawl
		executor = CrawlExecutor.getInstance();
		// false crawls every page, not only the unavailable ones; the call returns right after
		// submitting the tasks while the pool keeps working.
		executor.crawlAll(false, this);		
	}

	
	/**
	 * An IndexOutOfBoundsException from any step skips the remaining steps without notice.
	 */
	public final void resetUi() {
		try {
			MainUI.clearPanel(ui.getStatisticsPanel());			
			ui.getStatisticsPanel().setController(this);
			
			MainUI.clearPanel(ui.getLinksPanel());
			ui.getLinksPanel().configureTable(this);
			
			pages.clear();
			links.clear();
			pageTableModel.fireTableDataChanged();
			linkTableModel.fireTableDataChanged();
			
			ui.getProgressBar().setValue(0);
			ui.getMessagePanel().appendLine("Fermer la liste");
		} catch (IndexOutOfBoundsException e) {
			
		}
	}

	public final DatabaseReader getGeoDatabase() {
		return geoDatabase;
	}

	//
	// Méthodes appelées lorsque le crawl des pages est terminé
	//
	public final void crawlFinished() {
		System.out.println("\n* crawlFinished");

		// A throwaway frame serves as the dialog owner and is disposed once the MessageDialog
		// constructor returns.
		JFrame frame = new JFrame();
		new MessageDialog(frame, "Crawl fini", "Crawl fini");
		frame.dispose();

		ui.getMessagePanel().appendLine("Crawl fini");
		ui.getMessagePanel().appendLine("Calcul des stats ...");

		// Tri du tableau de pages suivant le score		
		ScoreComparator sc = new ScoreComparator();
		// Sorting comes before the table refresh and the statistics, so both show the pages in
		// score order.
		sc.sort(pages);
		pageTableModel.fireTableDataChanged();

		ui.onCrawlFinished();
		// Emptying the panel first keeps showStatistics from stacking a second set of tables onto
		// the old one.
		clearStatistics();			
		showStatistics();
		linkTableModel.fireTableDataChanged();
		ui.getProgressBar().setValue(100);
		
		ui.getMessagePanel().appendLine("Calcul fini");
		ui.getMessagePanel().appendLine("Robots Cache size() : " + robotsTxt.getRules().size());
	}


	public final void clearStatistics() {
		ui.getStatisticsPanel().removeAll();		
	}

	//
	// Rafraichissement du panneau de statistiques
	//
	public final void showStatistics() {
		ui.getStatisticsPanel().setController(this);		
		statsReport.refresh();		
		ui.getStatisticsPanel().addDomainTable(statsReport);
		ui.getStatisticsPanel().addPageRank(statsReport);
		ui.getStatisticsPanel().addAnalysisCharts();
		ui.getStatisticsPanel().addNetworkDetection(statsReport);		
		ui.getStatisticsPanel().addAnchorsTable();
		ui.getMessagePanel().appendLine("Statistiques créées");
	}

	/**
	 * Returns urlStatusCounts, the tallies fed by countUrlStatus.
	 */
	public final HashMap<String, Integer> getStatusCounts() {
		return urlStatusCounts;
	}

	/**
	 * Drops the first four characters, meant for prefixes like "0 - ": "2 - A contrôler ++" is
	 * counted as "A contrôler ++", while "Non traité" becomes "traité". A label shorter than four
	 * characters throws StringIndexOutOfBoundsException.
	 */
	public final void countUrlStatus(String status) {
		if (urlStatusCounts.containsKey(status.substring(4))) {
			urlStatusCounts.put(status.substring(4), urlStatusCounts.get(status.substring(4)) + 1);
		} else {
			urlStatusCounts.put(status.substring(4), 1);
		}		
	}
	
	public final HashMap<String, Integer> getCountryCounts() {
		return countryCounts;
	}
		
	/**
	 * Tallies the whole country string as given; its first occurrence starts at 1.
	 */
	public final void countCountry(String country) {
		if (countryCounts.containsKey(country)) {
			countryCounts.put(country, countryCounts.get(country) + 1);
		} else {
			countryCounts.put(country, 1);
		}		
	}

	/**Retourne la liste triée des entrées de anchorCounts */
	public final List getSortedAnchorCounts() {
		return Tools.sortEntriesByValue(anchorCounts);
	}
	
	public final HashMap<String, Integer> getAnchorCounts() {
		return anchorCounts;
	}

	public final Criteria getScoreConfig() {
		return scoreConfig;
	}

	public final HashMap<String, PageInfo> getDomainInfoCache() {
		return domainInfoCache;
	}

	public final int getImageLinkCount() {
		return imageLinkCount.intValue();
	}
	
	public final int getNoAltImageCount() {
		return noAltImageCount.intValue();
	}

	public final HashMap<String, Integer> getDomainUrlCounts() {
		return domainUrlCounts;
	}

	public final ArrayList<Link> getLinks() {
		return links;
	}

	public final int getTargetLinkCount() {
		return targetLinkCount.intValue();
	}

	public final int getLowPrMoneyLinkCount() {
		return lowPrMoneyLinkCount.intValue();
	}

	public final int getLowPrLinkCount() {
		return lowPrLinkCount.intValue();
	}

	public final HashSet<String> getMoneyKeywords() {
		return moneyKeywords;
	}

	public final int getMoneyKeywordCount() {
		return moneyKeywordCount.intValue();
	}

	public final int getNofollowLinkCount() {
		return nofollowLinkCount.intValue();
	}

	/** @return nombre de pages traitées. */	
	public final int countCrawledPages() {
		// Every page must have a non-null manual control reason here, or equals throws
		// NullPointerException.
		int count = 0;
		for(LinkRecord page : pages) {
			if(!page.getManualControlReason().equals("Non traité")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns null when the proxy list is empty; otherwise picks one uniformly with a new Random
	 * on each call.
	 */
	public final KeywordHit pickProxy() {
		if(proxies.isEmpty())
			return null;
		Random rand = new Random();
		return proxies.get(rand.nextInt(proxies.size()));
	}

	public final RobotsTxt getRobotsTxt() {
		return robotsTxt;
	}

	public final List<String> getPageToxicKeywords() {
		return pageToxicKeywords;
	}

	public final synchronized void incrementImageLinks() {
		imageLinkCount.addAndGet(1);
	}

	public final synchronized void incrementTargetLinks() {
		targetLinkCount.addAndGet(1);
	}

	public final synchronized void incrementLowPrMoneyLinks() {
		lowPrMoneyLinkCount.addAndGet(1);
	}

	public final synchronized void incrementLowPrLinks() {
		lowPrLinkCount.addAndGet(1);
	}

	public final synchronized void incrementMoneyKeywords() {
		moneyKeywordCount.addAndGet(1);
	}

	public final synchronized void incrementNofollowLinks() {
		nofollowLinkCount.addAndGet(1);
	}

	/**
	 * Percentage = crawled * 100 / pages.size() in integer division, e.g. 3 of 12 pages gives 25.
	 * An empty page list would divide by zero.
	 */
	public final void updateProgress() {
		progressIndex = crawledCounter.incrementAndGet();
		ui.getProgressBar().setValue(progressIndex * 100 / pages.size());
		ui.updateUrlCount();
		ui.updateMemoryLabel(ui.getJvmMemory().getUsedPercent());
		ui.refreshMemoryChart();			
	}			

	public final void removeUnwantedPages() {
		// Removal happens in a second loop because removing from pages while iterating over it
		// would throw ConcurrentModificationException.
		ArrayList<LinkRecord> toRemove = new ArrayList<>();
		for(LinkRecord page : pages) {
			if(page.isManualCheck()) {
				toRemove.add(page);
			}
		}
		for(LinkRecord page : toRemove) {
			pages.remove(page);
		}
		pageTableModel.fireTableDataChanged();
	}
	
	/**
	 * Matching is exact on the full reason, prefix included (e.g. "1 - A contrôler"); the flags
	 * set here drive removeUnwantedPages and the linksOnly recrawl.
	 */
	public final void markPagesByReason(HashSet<String> reasons) {
		for(LinkRecord page : pages) {
			if(reasons.contains(page.getManualControlReason())) {
				page.setManualCheck(true);
			}
		}
		pageTableModel.fireTableDataChanged();
	}

	/**
	 * Needs startCrawl to have run, since executor is set there. Cancelling with true interrupts
	 * running tasks; after shutdownNow, PoolWatcher sees the pool terminate and still calls
	 * crawlFinished.
	 */
	public final void stopCrawl() {	
		
		for(Future future : futures) { 
			future.cancel(true);
		}
		
		System.out.println("Thread activos : " + Thread.activeCount());
		executor.getPool().shutdownNow();
		System.out.println("Stooooooooop !");
		System.out.println("Thread activos : " + Thread.activeCount());
		ui.getMessagePanel().appendLine("Stop ! (on attend que les threads actifs finissent la tâche en cours)");
	}	
	

	public static UberLanguageDetector getLanguageDetector() {
		return languageDetector;
	}
	
	/**
	 * Empty until loadDomainLinks has run with a non-null url.
	 */
	public final boolean isDomainLink(String dest) {
		return domainLinks.contains(dest);
	}
	
	
		
	/**
	 * Works out the site's own domain from baseUrl, not from url, so baseUrl must be set first.
	 * With a null url, the previous set and language stay as they were and are printed again.
	 */
	public final void loadDomainLinks(String url) {
		if(url != null) {
			domain = CrawlTools.getDomainFromUrl(baseUrl);
			domainLinks = new HashSet<>();
			Document doc = CrawlTools.fetchDocument(url);		
			// Sets the session language that scorePage compares against each page's detected
			// language.
			language = languageDetector.detectLang(doc.text());
		    Elements links = doc.select("a[href]");
		    for(Element link : links) {		        
		    	// The "abs:href" attribute lets jsoup resolve relative hrefs against the page's
		    	// URL before the domain is taken.
		    	String desturl = CrawlTools.getDomainFromUrl(link.attr("abs:href"));		    	
		    	if(desturl != null && !desturl.equals(domain)) {	        	
		    		domainLinks.add(desturl);
		    	}	    	
		    }
		}
		System.out.println("\n---------------\nLista de domain Links To");
		for(String link : domainLinks) {
			System.out.println("\t" + link);
		}
		System.out.println("\n---------------\n");
	}

	public final boolean isLinksOnly() {
	    return linksOnly;
	}

	public final void setLinksOnly(boolean linksOnly) {
	    this.linksOnly = linksOnly;
	}

	/**
	 * Clears the list in place rather than replacing it, so linkTableModel, built over this same
	 * list, sees the rebuilt contents after addLinks.
	 */
	public final void resetLinks() {
		links.clear();
	}

	public final void addLinks(ArrayList list) {
		links.addAll(list);
	}	

}
