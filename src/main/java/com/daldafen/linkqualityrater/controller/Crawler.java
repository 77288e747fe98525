/*
 * Crawls one link of a crawl session on its own thread: it waits until robots.txt rules for the
 * link's host are known, then checks robots permission and HTTP status, parses the page with jsoup
 * and records language, meta data, tracking ids, hosting data and backlinks to the session's
 * target domain on the LinkRecord. Per-domain host data comes from a PageInfo cache held by the
 * session and is filled on a miss. Session counters, the shared link list and anchor counts are
 * updated while anchors are scanned. After scoring, progress and table refreshes are queued on the
 * Swing event thread, and a TimeoutChecker thread started by run calls checkElapsedTime.
 */
package com.daldafen.linkqualityrater.controller;

import com.maxmind.geoip2.exception.GeoIp2Exception;
import com.maxmind.geoip2.model.CountryResponse;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.PageTableModel;
import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.PageInfo;
import com.daldafen.linkqualityrater.model.RobotsTxt;
import com.daldafen.linkqualityrater.model.Theme;
import com.daldafen.linkqualityrater.tools.CrawlTools;
import com.daldafen.linkqualityrater.tools.NLPTools;
import com.daldafen.linkqualityrater.tools.Tools;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Crawler implements Runnable {

	/**
	 * Read by ProgressIncrementer to reach updateProgress, so it is not private.
	 */
	public CrawlSession session;
	private PageTableModel tableModel;
	private LinkRecord link;
	private Document document;
	private Elements links;
	private String ipAddress;
	private String subnet;
	private int pageRank;
	/**
	 * Keyed by the link's domain, so every page of one domain after the first reuses its IP,
	 * block, ids, PageRank and country instead of recomputing them.
	 */
	private HashMap<String, PageInfo> infoCache;
	private Pattern uaPattern;
	private Pattern pubPattern;
	private Matcher uaMatcher;
	private Matcher pubMatcher;
	private StringTokenizer tokenizer;
	private String keyword;
	/**
	 * Row of this link in the page table; only used to fire the row update once the crawl ends.
	 */
	private int rowIndex;
	private RobotsTxt robots;
	/**
	 * Set at the top of run and compared by checkElapsedTime against a 10000 ms limit.
	 */
	private long startTime;
	private CountryResponse geoResponse;

	/**
	 * The table model, domain cache and robots object are taken from the session here, so run
	 * needs no other setup before it is started.
	 */
	public Crawler(CrawlSession session, LinkRecord link, int rowIndex) {
		this.session = session;
		this.link = link;
		this.tableModel = this.session.pageTableModel;
		this.infoCache = this.session.getDomainInfoCache();
		// Matches "pub-" followed by 15 to 20 digits in any letter case; group 1 is the whole id.
		this.pubPattern = Pattern.compile("(pub-[0-9]{15,20})",
				Pattern.CASE_INSENSITIVE);
		// Matches "ua-", 4 to 9 digits, "-" and 1 to 4 digits in any case, for example
		// "UA-12345678-1".
		this.uaPattern = Pattern.compile("(ua-[0-9]{4,9}-[0-9]{1,4})",
				Pattern.CASE_INSENSITIVE);
		this.rowIndex = rowIndex;
		this.robots = this.session.getRobotsTxt();
	}

	/**
	 * Links whose manual control reason is not exactly "Non traité" are left untouched. Otherwise
	 * the loop retries once per second until the robots rules map holds the link's host, then does
	 * a single pass and sets urlChecked.
	 */
	@Override
	public void run() {

		startTime = System.currentTimeMillis();
		new Thread(new TimeoutChecker(this)).start();
		// The literal is on the left so a null reason just fails the test.
		if ("Non traité".equals(this.link.getManualControlReason())) {
			boolean urlChecked = false;
			while (!urlChecked) {
				if (robots.getRules().containsKey(
						RobotsTxt.getHost(link.getUrl()))) {

					// check robots.txt blocking
					try {
						if (robots.isAllowed(link.getUrl(), CrawlSession.USER_AGENT)) {

							// robots allowed
							HttpURLConnection connection = null;
							String resp = "";
							// A domain that already answered 5xx is not contacted again; its links
							// get "Erreur Serveur" at once.
							if ((session.getServerErrorUrls().contains(link
									.getDomain()))) {
								resp = "Erreur Serveur";
								link.setHttpStatus(resp);
							} else {
								/*
								 * Here, robots allow & status200/30x check
								 */

								HttpURLConnection.setFollowRedirects(false);
								// The setting just above is static, so it applies to every
								// HttpURLConnection created after it; redirects are turned off
								// here so a 3xx code can be seen and its Location kept.
								connection = CrawlTools.openConnection(
										link.getUrl(), this.session.pickProxy(), 8000);
								try {
									resp = String.valueOf(
											connection.getResponseCode());

								} catch (java.net.SocketTimeoutException e) {
									System.out.println("SocketTimeoutException "
											+ link.getUrl());
									resp = "Timeout";
								} catch (javax.net.ssl.SSLHandshakeException e) {
									System.out
											.println("SSLHandshakeException "
													+ link.getUrl());
									// "Exception SSL" passes the status test below but starts with
									// neither 2 nor 3, so no content is read; the link is still
									// scored.
									resp = "Exception SSL";
								} catch (java.net.SocketException e) {
									System.out.println("SocketException "
											+ link.getUrl());
									resp = "Indisponible";
								}
								// The raw code is stored before the 5xx remap, so a link shows for
								// example "503" while later links of that domain show "Erreur
								// Serveur".
								link.setHttpStatus(resp);
								if (resp.startsWith("5")) {

									session.addServerError(link
											.getDomain());
									// Remapping the local value keeps this response out of the
									// content branch below.
									resp = "Erreur Serveur";

								}
							}

							if (resp != "Timeout" && resp != ""
									&& resp != "Indisponible"
									&& resp != "Erreur Serveur") {

								// The Location target is kept as the redirection. The URL is then
								// reopened with redirects followed, so the parsed content is the
								// final page.
								if (resp.startsWith("3")) {
									// Simulate redirect
									if (connection.getHeaderField("Location") != null) {
										link.setRedirection(connection
												.getHeaderField("Location"));
									}
									HttpURLConnection.setFollowRedirects(true);
									connection.disconnect();
									// The second connection follows redirects, so the parsed body
									// is the final page while the status stays the 3xx code.
									connection = CrawlTools.openConnection(
											link.getUrl(), this.session.pickProxy(), 8000);
								}

								if (resp.startsWith("3")
										|| resp.startsWith("2")) {
									/*
									 * status is OK: fetch content
									 */

									document = Jsoup.parse(CrawlTools
											.readResponse(connection));
									link.setLanguage(CrawlSession.getLanguageDetector()
											.detectLang(document.text()));
									link.setMetaRobots(CrawlTools.getMetaContent(
											"robots", document));
									// A page whose robots meta contains "noindex" (case-sensitive)
									// only gets that status; no keywords, ids or backlinks are
									// collected for it.
									if (link.getMetaRobots() != null
											&& link.getMetaRobots().contains(
													"noindex")) {
										link.setHttpStatus("noindex");
									} else {
										// popolamento argomento nel link
										link.setKeywordStats(NLPTools
												.wordFrequencies(
														document.text(),
														this.session.stopWords));
										// popolamento tossiche nel link
										CrawlTools.addKeywordMatches(session
												.getPageToxicKeywords(), document
												.text().toLowerCase(), link);
										// True when the lowercased page text contains any of the
										// sponsor keywords.
										link.setSponsored(CrawlTools
												.containsAny(
														Theme.SPONSOR_KEYWORDS,
														document.text()
																.toLowerCase()));

										// page title & H1 extraction
										try {
											// fetch title
											if (document
													.getElementsByTag("title") != null
													&& !document
															.getElementsByTag(
																	"title")
															.first().text()
															.isEmpty()) {

												// storing title
												link.setPageTitle(document
														.getElementsByTag(
																"title")
														.first().text());

												// keyword matrix on title
												CrawlTools
														.addTitleMatches(
																session.getPageToxicKeywords(),
																document.getElementsByTag(
																		"title")
																		.first()
																		.text()
																		.toLowerCase(),
																link);
											}
										} catch (NullPointerException npe) {
											// When the page has no title element, jsoup's first()
											// returns null and the NullPointerException from
											// text() lands here, so the rest of the page is still
											// processed.
											System.out.println("Pas de title "
													+ link.getUrl());
										}
										// first h1 text and h1 count are read but not stored
										if (document.getElementsByTag("h1")
												.size() > 0) {
											document.getElementsByTag("h1")
													.get(0).text();
										}

										document.getElementsByTag("h1").size();

										link.setAuthor("---");
										link.setGooglePlusPublisher(CrawlTools
												.getLinkHref("publisher",
														document));
										link.setGoogleWmtCode(CrawlTools
												.getMetaContent(
														"google-site-verification",
														document));
										link.setBingVerifyCode(CrawlTools
												.getMetaContent(
														"msvalidate.01",
														document));
										link.setPinterestVerifyCode(CrawlTools
												.getMetaContent(
														"p:domain_verify",
														document));
										link.setScript(CrawlTools
												.getMetaContent("generator",
														document));

										// retrieve links embedded into page
										links = document.select("a[href]");
										// page links count
										link.setLinkCount(links.size());

										// page html length
										link.setHtmlLength(document.html()
												.length());

										// total anchors markup length
										link.setAnchorCodeLength(links
												.toString().length());

										// The page text containing "Proposer un site" marks the
										// site as a directory.
										if (document.text().contains(
												"Proposer un site")) {
											link.setSiteType("Annuaire");
										}

										// add countryName and countryCode

										/*
										 * Rate Cache mechanism: skip page stats
										 * if already cached
										 */
										if (this.infoCache.get(link.getDomain()) != null) {
											PageInfo pi = infoCache
													.get(link.getDomain());
											// On a cache hit the AdSense count is not set and the
											// Alexa fields are cleared, since the cache does not
											// hold them.
											link.setDomain(pi.getDomain());
											link.setIp(pi.getIp());
											link.setBlockC(pi.getBlockC());
											link.setAnalyticsId(pi
													.getAnalyticsId());
											link.setAdsenseId(pi.getAdsenseId());
											link.setAlexaCountryRank(null);
											link.setAlexaKeywords(null);
											link.setPageRank(pi.getPageRank());
											link.setCountryCode(pi.getCountryCode());
											link.setCountryName(pi.getCountryName());
										} else {
											/*
											 * Fresh page: get info
											 */
											PageInfo pi = new PageInfo();

											// add Ip address
											ipAddress = CrawlTools
													.getIpAddress(link
															.getDomain());
											// When no address resolves, ip and subnet stay null
											// and are cached as null for the domain.
											if (ipAddress != null) {
												subnet = ipAddress
														.substring(
																0,
																ipAddress
																		.lastIndexOf("."));
												try {

													// get host country by Ip
													geoResponse = session
															.getGeoDatabase()
															.country(
																	InetAddress
																			.getByName(ipAddress));
													link.setCountryName(geoResponse
															.getCountry()
															.getName());
													link.setCountryCode(geoResponse
															.getCountry()
															.getIsoCode());
													pi.setCountryName(geoResponse
															.getCountry()
															.getName());
													pi.setCountryCode(geoResponse
															.getCountry()
															.getIsoCode());
													this.session
															.countCountry(geoResponse
																	.getCountry()
																	.getName());
												} catch (GeoIp2Exception ex) {
													// A failed country lookup only leaves country fields
													// unset; IP, PageRank and ids are still cached.
													ex.printStackTrace();
												}
											}

											// add Page Rank
											pageRank = CrawlTools.getPageRank(
													link.getDomain(), this.session.pickProxy());

											// search for scripts in body
											uaMatcher = uaPattern.matcher(document.html());
											// Only the first analytics id in the HTML is kept.
											if (uaMatcher.find()) {
												link.setAnalyticsId(uaMatcher.group(1));
												pi.setAnalyticsId(uaMatcher.group(1));
											}

											pubMatcher = pubPattern.matcher(document.html());
											// The first id is stored, then the loop counts the
											// remaining matches: three "pub-" ids in the HTML,
											// even the same one repeated, give a count of 3.
											if (pubMatcher.find()) {
												link.setAdsenseId(pubMatcher.group(1));
												pi.setAdsenseId(pubMatcher.group(1));
												int adsCount = 1;
												while (pubMatcher.find())
													adsCount = adsCount + 1;
												link.setAdsenseCount(adsCount);
											}

											// add PageInfo into Hashcache
											link.setIp(ipAddress);
											link.setBlockC(subnet);
											link.setPageRank(pageRank);

											// AdSense count is not cached.
											pi.setDomain(link.getDomain());
											pi.setIp(ipAddress);
											pi.setBlockC(subnet);
											pi.setPageRank(pageRank);
											// Put after all fields are filled, so another page of
											// this domain reads a complete entry.
											infoCache.put(link.getDomain(), pi);
										}

										// external links
										int externalLinks = 0;

										for (Element anchor : links) {
											// abs:href resolves relative links against the page
											// URL; jsoup returns an empty string when the
											// attribute is missing or cannot be resolved, which
											// the length test drops.
											String linkDestination = anchor
													.attr("abs:href")
													.toLowerCase();
											if (linkDestination != null
													&& linkDestination
															.length() != 0
													&& !linkDestination
															.startsWith("#")
													&& !linkDestination
															.startsWith("javascript(")
													&& !linkDestination
															.startsWith("mailto:")) {

												/**
												 * LINK TO SOURCE ANALYSIS
												 * Reverse check: if current
												 * page does hyperlink to source
												 * domain -> it's reciprocal
												 */
												if (!"".equals(this.session.ui
														.getUrl())) {
													// Assigned inside the condition so the null test and
													// the comparison use the same parsed domain.
													String domain;
													// if domain = source
													// domain then check
													// if session contains
													// source domain
													if ((domain = CrawlTools
															.getDomainFromUrl(anchor
																	.attr("abs:href"))) != null
															&& domain.equals(session.domain)
															&& this.session
																	.isDomainLink(link
																			.getDomain())) {
														// Reciprocal only when the anchor points to the
														// session's own domain and the session also lists
														// the crawled domain as a linking domain.
														link.setReciprocal(true);
													}

													// Parse URL for domain
													// comparison
													if (CrawlTools
															.isSameDomain(
																	linkDestination,
																	session.ui
																			.getDomain())) {

														// From here each anchor to the target domain adds
														// one Link to both the page's list and the session
														// list.
														session.incrementTargetLinks();
														// add tag count &click
														link.incrementClickCount();

														Link backlink = new Link();
														backlink.setPageRank(link
																.getPageRank());
														// hyperlink test
														if (!anchor.text()
																.isEmpty()) {

															backlink.setImage(false);
															backlink.setAnchor(anchor
																	.text());

															// Pages with a PageRank value of 0 or 1 count as
															// low-PR sources.
															if (link.getPageRankValue() < 2) {
																session.incrementLowPrLinks();
															}

															// Keywords banks
															// extraction from
															// hyperlinks
															tokenizer = new StringTokenizer(
																	anchor.text()
																			.toLowerCase(),
																	" ");
															// Anchor text is split on single spaces; each token
															// in the money keyword set bumps the counters, and
															// the last matching token ends up as the backlink's
															// keyword.
															while (tokenizer
																	.hasMoreTokens()) {
																keyword = tokenizer
																		.nextToken();

																if (session
																		.getMoneyKeywords()
																		.contains(
																				keyword)) {
																	backlink.setKeyword(keyword);
																	session.incrementMoneyKeywords();
																	if (link.getPageRankValue() < 2) {
																		session.incrementLowPrMoneyLinks();
																	}

																	// write
																	// Console
																	// message
																	session.ui
																			.getMessagePanel()
																			.appendLine(
																					"[$kw] : "
																							+ keyword);
																}
															}

															// count occurrence
															Tools.incrementCount(
																	session.getAnchorCounts(),
																	anchor.text());
														} else {
															// <img> hyperlink
															// count
															backlink.setImage(true);
															// An anchor with no text is treated as an image
															// link.
															backlink.setAnchor("<img>");
															session.incrementImageLinks();

															// add alt tag count
															if (anchor.children().size() > 0
																	&& anchor.child(0)
																			.hasAttr("alt")) {
																backlink.setAltImg(anchor
																		.child(0)
																		.attr("alt"));
																// Alt text is counted under an HTML-wrapped key with
																// a grey "[alt]" prefix, so it is kept apart from a
																// text anchor with the same words.
																Tools.incrementCount(
																		session.getAnchorCounts(),
																		"<html><body><p><span style='color:#aaaaaa'>[alt] </span>"
																				+ anchor.child(
																						0)
																						.attr("alt")
																				+ "</p></body></html>");
															} else {
																backlink.setAltImg("<No alt>");
																Tools.incrementCount(
																		session.getAnchorCounts(),
																		"<img>");
																session.incrementImageLinks();
															}
														}

														// The source is the anchor's raw href and the
														// destination is the crawled page's URL.
														backlink.setSourceUrl(anchor
																.attr("href"));
														backlink.setDestinationUrl(link
																.getUrl());

														/*
														 * nofollow check
														 */
														if (anchor.attr("rel") != null) {
															// jsoup gives "" for a missing rel, so this block
															// runs for every matching anchor.
															String tag = "";
															backlink.setFollow(true);
															if (anchor
																	.attr("rel")
																	.toLowerCase()
																	.contains(
																			"follow")) {
																// "nofollow" also contains "follow", so the next
																// test overrides this: rel="nofollow" ends as
																// "nofollow" with follow false, rel="" stays "" with
																// follow true.
																tag = "follow";
															}

															if (anchor
																	.attr("rel")
																	.toLowerCase()
																	.contains(
																			"nofollow")) {
																session.incrementNofollowLinks();
																tag = "nofollow";
																backlink.setFollow(false);

															}

															// The follow status holds the tag of the last matching
															// anchor processed, or "" when its rel had neither
															// word.
															link.setFollowStatus(tag);

														}

														// add the backlink to
														// PageLinks list
														link.addEntry(backlink);
														// add the backlink to
														// Session link list
														session.getLinks()
																.add(backlink);
													}
												}
												/**
												 * SEO 'Contact Us' page check
												 */
												if (anchor.attr("href")
														.toLowerCase()
														.contains("contact")) {
													// Any href containing "contact", internal or not,
													// marks the page as having a contact link.
													link.setContact("---");
												}

												/**
												 * SEO external links
												 */
												if (anchor.attr("href")
														.matches("https?://.*")) {
													// Only raw hrefs starting with http or https are
													// tested, so relative links never count as external.
													if (anchor.attr("href")
															.startsWith(
																	this.session.ui
																			.getUrl())) {
														if (anchor
																.attr("href")
																.toLowerCase()
																.contains(
																		"contact")) {
															link.setContact("---");
														}
													} else {
														// Counts absolute links that do not start with the
														// session's URL.
														externalLinks++;
													}
												}
											}
										}

										// store external link count
										link.setOutboundLinkCount(externalLinks);

									}
								}

							}
						} else {
							// robots blocked
							link.setHttpStatus("Bloqué aux robots");
							// A blocked page still goes on to scoring below with this status.
							System.out.println(link.getUrl() + " BLOCKED");
						}

						/** Check & Rate page
						 */
						try {
							// Runs for every non-exception outcome, including blocked, failed and
							// noindex pages, so each link gets a score.
							CrawlExecutor.scorePage(this.session, link);
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println("Rate failed with "
									+ link.getUrl());
						}

					} catch (java.net.UnknownHostException e) {
						// UnknownHostException and HttpStatusException are subclasses of
						// IOException, so Java requires them to be caught before it; all three
						// skip scoring.
						System.out.println("UnknownHostException "
								+ link.getUrl());
						link.setHttpStatus("");
					} catch (org.jsoup.HttpStatusException e) {
						System.out.println("HttpStatusException "
								+ link.getUrl());
					} catch (java.io.IOException e) {
						System.out.println("IOException " + link.getUrl());
						e.printStackTrace();
					}

					try {
						// Progress is updated on the Swing event thread, as ProgressIncrementer
						// requires.
						SwingUtilities.invokeLater(new ProgressIncrementer(this));
					} catch (Exception ex) {
						System.out.println("incrementProgressBar Exception "
								+ link.getUrl());
					}
					// The table models are Swing's, so their events are fired on the Swing thread.
					SwingUtilities.invokeLater(() -> {
						this.tableModel.fireTableRowsUpdated(this.rowIndex,
								this.rowIndex);
						this.session.linkTableModel.fireTableDataChanged();
					});
					// Set after the refreshes are queued, so the loop ends only once this host's
					// rules were present.
					urlChecked = true;

				} else {

					// rules for this host are not known yet: query them, then retry
					robots.getRules();
					// Asking about a host that was never checked makes the robots object load that
					// host's rules, so the next pass can find them.
					if (!robots.getChecked().contains(RobotsTxt.getHost(link.getUrl()))) {
						robots.isAllowed(link.getUrl(),
								CrawlSession.USER_AGENT);
					}
					try {
						// Waits a second before testing the rules map again.
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
					}
				}
			}
		}
	}

	/**
	 * When more than 10000 ms have passed since run started, logs the thread name and both times,
	 * then calls finalize on this crawler and prints any Throwable it throws.
	 */
	protected final void checkElapsedTime() {
		if (System.currentTimeMillis() - startTime > 10000) {
			System.out.println("\t" + Thread.currentThread().getName()
					+ " elapsed time ! . Initime = " + startTime
					+ " CurrentTime = " + System.currentTimeMillis());
			try {
				this.finalize();
			} catch (Throwable ex) {
				System.out.println("problème finalize() " + link.getUrl());
				ex.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {
	}
}
