package com.daldafen.linkqualityrater.controller;

import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.LinkRecord;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 
 * Contrôleur de crawl-Threads Crawl crawl les pages ET les liens.
 * Il initialise le crawl (appel via startCrawl), le score et les filtres associes.
 */
public class CrawlExecutor  {
	/**
	 * Singleton. The pool is recreated on each crawlAll, so getPool() returns the latest one.
	 */
	private static CrawlExecutor instance = null;

	private CrawlSession controller;	
	private Thread thread;
	ExecutorService pool;	

	private CrawlExecutor() {

	}

	public final ExecutorService getPool() {
		return pool;
	}

	public static CrawlExecutor getInstance() {
		if(instance == null)
			instance = new CrawlExecutor();
		return instance;
	}

	//
	// Crawl des url + des liens ENTRANTS
	//	
	public final void crawlAll(Boolean retryUnavailableOnly, CrawlSession controller) {
		this.controller = controller;
		int counter = 0;
		// Si vrai, seules les pages cochées sont recrawlées
		boolean checkedOnly = controller.isLinksOnly();
		// A new pool of 15 threads is created for each crawl, since the previous one was shut
		// down.
		pool = Executors.newFixedThreadPool( 15 );
		ArrayList<Link> linksBT = new ArrayList<>(controller.getLinks());
		// Boucle principale		
		for(LinkRecord page : controller.pages) {
			if(checkedOnly) {
				if(!page.isManualCheck()) {
					continue;
				}
				page.reset();
				// Drops the links whose destination contains a re-checked page's URL, so the links
				// of re-crawled pages are left out of the rebuilt list.
				for(Link link : controller.getLinks()) {
				//Construction d'une nouvelle liste de liens (linksBT => Links BackTrack)
					if(link.getDestinationUrl().contains((page.getLowerUrl()))) {					    					    
						linksBT.remove(link);					    
					}
				}
			}
			if(retryUnavailableOnly && page.getHttpStatus() != "Indisponible" && page.getHttpStatus() != "Timeout") {
				page.reset();
				continue;
			}
			// counter numbers only the tasks actually submitted, so skipped pages leave no gaps.
			Crawler crawler = new Crawler(controller, page, counter);
			controller.addFuture(pool.submit(crawler));			
			counter++;
		}
			
		// Remplacement de la liste des liens par celle construite ci-dessus
		if(checkedOnly) {
			// The list is swapped only after the loop, because the loop reads
			// controller.getLinks().
			controller.resetLinks();
			controller.addLinks(linksBT);
		}
		// Arret du THREAD POOL et attente de la fin d'execution
		pool.shutdown();
		// Attente de la fin de l'execution du threadPool
		thread = new Thread(new PoolWatcher(this));
		thread.start();
		
	}		

	public final void notifyFinished() {
		controller.crawlFinished();
	}

	/** Calcul du score suivant plusieurs composantes (ancres, urls, domaine, etc.). */
	public static void scorePage(CrawlSession controller, final LinkRecord page) {
		int score = 0;

		// Code HTTPResponse de la page
		if (page.getHttpStatus()!=null && !page.getHttpStatus().startsWith("2") && !page.getHttpStatus().startsWith("3")) {
			score += controller.getScoreConfig().getStatusError();
		}

		// Score des ANCRES
		if (!"".equals(controller.ui.getUrl())) {

			if (page.getEntries().size() != 0) {
				boolean noFollow = true;

				for (final Link link : page.getEntries()) {
					if (link.isFollow()) {
						noFollow = false;

						// Ancre optimisée
						if (link.getKeyword() != null) {
							score += controller.getScoreConfig().getOptimized();
						} 

						// Ancre optimisée sur une page de PR inférieur à 2
						if (link.getKeyword() != null && page.getPageRankValue() < 2) {
							score += controller.getScoreConfig().getOptimizedLowPR();
						} 
					}
				}

				if (noFollow) {
					score += controller.getScoreConfig().getNoFollow();
					page.setFollowStatus("NoFollow");
				} else page.setFollowStatus("Follow");
				// SANS LIEN
			} else {
				score += controller.getScoreConfig().getNoLink();
			}
		}

		// Nbre de mots sensibles dans l'URL
		int wordCount = (page.getUrlWordCount());
		score += controller.getScoreConfig().getUrlFilter() * wordCount;

		// Nbre de mots top-KW dans la page
		int pgKwCount = (page.getPageWordCount());				
		score += controller.getScoreConfig().getPageFilter() * pgKwCount;
		
		if (page.getPageRankValue()>0) {
			// Reduces only the points gathered so far, by PR² percent: score 50 with PR 3 loses
			// (int)(50×0.09) = 4, leaving 46. Later penalties are not reduced.
			score -= (int) (score * (page.getPageRankValue() * page.getPageRankValue() / 100.0));
		}
		
		// Dans la liste des liens alert
		if (page.isFlagged()) {
			score += controller.getScoreConfig().getPenalized();
		}

		// Nbre d'outbounds au delà du seuil
		if (page.getOutboundLinkCount() > controller.getScoreConfig().getFromExternal()) {
			// Only links beyond the threshold count: threshold 10 and 14 outbound links give 4 ×
			// getExternal().
			score += (controller.getScoreConfig().getExternal() * (page.getOutboundLinkCount() - controller.getScoreConfig().getFromExternal()));
		}

		// Nbre de - dans le domaine
		int tirets= 0;
		try {
			// Hyphens are counted only when the last one sits past index 1: "ab-cd-ef.com" gives
			// 2. A null domain throws, is caught, and adds nothing.
			if (page.getDomain().lastIndexOf("-") > 1) tirets = page.getDomain().length() - page.getDomain().replace("-", "").length();
			score += (tirets * controller.getScoreConfig().getExtraHyphen());
		} catch (Exception e) {; }

		// Domaine de plus de 20 caractères

		if (page.getDomain() != null && page.getDomain().length() > 20) {
			// Each character beyond 20 counts: a 25-character domain gives 5 × getDomainLength().
			score += ((page.getDomain().length()-20) * controller.getScoreConfig().getDomainLength());
		}

		// RCA + multiplier les points
		score += page.getRcaValue() * controller.getScoreConfig().getRca();

		// CHECK RECIPROCITE => BACKLINK
		if (page.isReciprocal()) {
			score += controller.getScoreConfig().getReciprocal();
		}

		// ADSENSE au delà de 3 ADSENSE
		if (page.getAdsenseId() != null && page.getAdsenseCount() > 3) {
			// Only AdSense units beyond 3 count: 5 units give 2 × getAdSense().
			score += (page.getAdsenseCount() - 3) * controller.getScoreConfig().getAdSense();
		}

		// CONTACT absent
		if (page.getEmail() == null && page.getContact() == null) {
			score += controller.getScoreConfig().getContact();
		}

		// TITRE long
		if (page.getPageTitle()!= null ) {
			if (page.getPageTitle().length() > controller.getScoreConfig().getTitleLong()) {
				score += controller.getScoreConfig().getTitleLongPoints();
			}
			// Points par mot toxique dans TITLE
			if (page.getTitleWordCount() > 0) {
				score += page.getTitleWordCount() * controller.getScoreConfig().getTitleToxicKw();
			}
		}				

		// Pages sponsorisées
		if (page.isSponsored()) {
			System.out.println("is sponsor");
			score -= controller.getScoreConfig().getSponsor();
		}

		if(controller.language!= null && page.getLanguage() != null) {
			if(!controller.language.equals(page.getLanguage())) {
				score += controller.getScoreConfig().getDetectedLang();
			}
		}

		// FINAL SCORE !

		page.setScore(score);
		
		
		// Une page avec le <meta robots> Noindex n'est pas indexable
		if (page.getMetaRobots() != null && page.getMetaRobots().contains("noindex")) {
			page.setManualControlReason("0 - Page non indexable");
			controller.countUrlStatus("0 - Page non indexable");
		} else if("Bloqué aux robots".equals(page.getHttpStatus())) {
			page.setManualControlReason("0 - Page non indexable");
			controller.countUrlStatus("0 - Page non indexable");
		} else {
	

			// NON-TRAITE S'IL N'Y A PAS DE CODE HTTP ou TIMEOUT 
			if (page.getHttpStatus() == null || page.getHttpStatus() == "Timeout" || page.getHttpStatus().equals("Indisponible") || page.getHttpStatus().equals("403")) {
				page.setScore(0);
				page.setManualControlReason("Non traité");
				controller.countUrlStatus("Non traité");
			} else if (page.getHttpStatus().equals("Erreur Serveur")) {
				page.setManualControlReason("Erreur Serveur");
				controller.countUrlStatus("Erreur Serveur");
			} else {
				// Pas de liens => checkable - Liens seuls! 
				if (controller.baseUrl.length() > 11) {
					if (page.getEntries().size() <= 0) {
						page.setManualControlReason("0 - Pas de lien");
						controller.countUrlStatus("0 - Pas de lien");
						return;
					}
					// Liens strictement nofollow => checkable 
					boolean noFollow = true;
					for (final Link link : page.getEntries()) {
						if (link.isFollow()) {
							noFollow = false;
						}
					}
					if (noFollow) {
						page.setManualControlReason("0 - Lien nofollow");
						controller.countUrlStatus("0 - Lien nofollow");
						return;
					}
				}

				// Proposition d'enlever un lien si score supérieure par rapport à un seuil défini
				if (score >= controller.getScoreConfig().getDanger()) {
					page.setManualControlReason("2 - A contrôler ++");
					controller.countUrlStatus("2 - A contrôler ++");
					return;
				}
				if (score >= controller.getScoreConfig().getSuspect()) {
					page.setManualControlReason("1 - A contrôler");
					controller.countUrlStatus("1 - A contrôler");
					return;
				}
				// A priori OK
				if (score < controller.getScoreConfig().getSuspect()) {
					page.setManualControlReason("0 - Sans danger");
					controller.countUrlStatus("0 - Sans danger");
					return;
				}
			}
		}
	}
	
	
}
