/*
 * Checks the scoring categories, robots.txt matching, link import, word statistics and the geo
 * database against the controller of a window opened by WindowTest. Pages are rated through rate,
 * which fills a LinkRecord with numbered words and at most one link and scores it with
 * CrawlExecutor.scorePage. The import test writes a temporary list and reads the result back from
 * controller.pages.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.controller.CrawlExecutor;
import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.RobotsTxt;
import com.daldafen.linkqualityrater.tools.FileTools;
import com.daldafen.linkqualityrater.tools.NLPTools;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the crawl and rating rest on, through the session of a real window. */
class RulesTest extends WindowTest {

	/**
	 * Runs once before the tests, so every test runs with Gui.TARGET set as the window's URL.
	 */
	@BeforeAll
	static void targetSite() throws Exception {
		Gui.edt(() -> {
			ui.setUrl(Gui.TARGET);
			return null;
		});
	}

	/** A fetched page with a contact link, no hyphen in its domain and one link to the target. */
	static LinkRecord rate(String status, int urlWords, int pageWords, Boolean follow) {
		LinkRecord page = new LinkRecord();
		page.setUrl("http://www.abc.fr/");
		page.setDomain("abc.fr");
		page.setContact("---");
		page.setHttpStatus(status);
		for (int i = 0; i < urlWords; i++) {
			page.addUrlWord("url" + i);
		}
		for (int i = 0; i < pageWords; i++) {
			page.addPageWord("page" + i);
		}
		// A null follow leaves the page with no link at all, the case expected as "0 - Pas de
		// lien".
		if (follow != null) {
			Link link = new Link();
			link.setFollow(follow);
			page.addEntry(link);
		}
		// Scores the record in place against ui.controller; the same record is returned so tests
		// read score, category and follow status from it.
		CrawlExecutor.scorePage(ui.controller, page);
		return page;
	}

	@Test
	void scoreThresholdsDecideTheCategory() {
		// 50 points a toxic word in the URL, 20 in the page; danger 250 and suspect 180 included
		LinkRecord danger = rate("200", 5, 0, true);
		assertEquals(250, danger.getScore());
		assertEquals("2 - A contrôler ++", danger.getManualControlReason());
		assertEquals("Follow", danger.getFollowStatus());
		LinkRecord suspect = rate("200", 2, 4, true);
		assertEquals(180, suspect.getScore());
		assertEquals("1 - A contrôler", suspect.getManualControlReason());
		// 3 URL words and 1 page word give 150 + 20 = 170, below the 180 suspect threshold.
		assertEquals("0 - Sans danger", rate("200", 3, 1, true).getManualControlReason());
	}

	@Test
	void pagesWithoutUsableLinksOrContentGetTheirCategory() {
		LinkRecord nofollow = rate("200", 5, 0, false);
		assertEquals("0 - Lien nofollow", nofollow.getManualControlReason());
		assertEquals("NoFollow", nofollow.getFollowStatus());
		// Same five URL words as the danger page, but with a nofollow link the score is expected
		// as -250 instead of 250.
		assertEquals(-250, nofollow.getScore());
		LinkRecord noLink = rate("301", 0, 0, null);
		assertEquals("0 - Pas de lien", noLink.getManualControlReason());
		assertEquals(-1000, noLink.getScore());
		// A null status is not rated: five URL words still leave the score at 0.
		LinkRecord untreated = rate(null, 5, 0, true);
		assertEquals("Non traité", untreated.getManualControlReason());
		assertEquals(0, untreated.getScore());
		assertEquals("Non traité", rate("Timeout", 0, 0, true).getManualControlReason());
		assertEquals("Erreur Serveur", rate("Erreur Serveur", 0, 0, true).getManualControlReason());
		// Built without rate: no URL, words or link, only a noindex meta robots value.
		LinkRecord noindex = new LinkRecord();
		noindex.setHttpStatus("noindex");
		noindex.setMetaRobots("NOINDEX");
		CrawlExecutor.scorePage(ui.controller, noindex);
		assertEquals("0 - Page non indexable", noindex.getManualControlReason());
	}

	@Test
	void robotsTxtDisallowsOnlyItsPaths() {
		RobotsTxt robots = new RobotsTxt();
		assertFalse(robots.isAllowed("http://www.forum-voyage.org/prive/sujet.html", CrawlSession.USER_AGENT));
		assertTrue(robots.isAllowed("http://www.forum-voyage.org/noindex.html", CrawlSession.USER_AGENT));
		// a rule matches from the start of the path, and its characters are taken as written
		assertTrue(robots.isAllowed("http://www.forum-voyage.org/voyages/prive/sujet.html", CrawlSession.USER_AGENT));
		assertFalse(robots.isAllowed("http://www.forum-voyage.org/archives(2019)/sujet.html", CrawlSession.USER_AGENT));
		// no robots.txt there: everything is allowed
		assertTrue(robots.isAllowed("http://www.blog-cuisine.fr/prive/recette.html", CrawlSession.USER_AGENT));
	}

	@Test
	void importKeepsAtMost25UrlsADomain(@TempDir Path dir) throws Exception {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			lines.add("http://www.blog-cuisine.fr/page" + i + ".html");
		}
		// A repeat of page1, which must not add a second record.
		lines.add("http://www.blog-cuisine.fr/page1.html");
		lines.add("www.jardin-amis.fr/partenaires.html");
		// Too short to be a URL; it must add no record.
		lines.add("ab");
		Path list = dir.resolve("list.txt");
		Files.write(list, lines);
		Gui.edt(() -> {
			FileTools.importLinks(ui.controller, list.toString(), false);
			return null;
		});
		Set<String> urls = new HashSet<>();
		int blog = 0;
		for (LinkRecord page : ui.controller.pages) {
			urls.add(page.getUrl());
			if ("blog-cuisine.fr".equals(page.getDomain())) {
				blog++;
			}
		}
		// 30 distinct blog URLs capped at 25, plus the jardin page, give 26; the duplicate and
		// "ab" add nothing.
		assertEquals(26, ui.controller.pages.size());
		assertEquals(26, urls.size());
		assertEquals(25, blog);
		assertTrue(urls.contains("http://www.jardin-amis.fr/partenaires.html"));
	}

	@Test
	void wordFrequenciesSkipStopWordsAndShortWords() {
		Set<String> stop = Set.of("le", "la", "et", "du");
		String[] stats = NLPTools.wordFrequencies("Le jardin, le jardin et la maison du jardinier. L'agence! un",
				new HashSet<>(stop));
		// jardin appears 2 times out of 11 counted words, about 18%.
		assertTrue(stats[0].startsWith("\"jardin\" 2 (18"), stats[0]);
		// The ranking holds four entries separated by "%). ".
		assertEquals(4, stats[0].split("%\\)\\. ").length);
		assertEquals("11. stopwords: 4(36%)", stats[1]);
	}

	@Test
	void geoIpDatabaseShippedByTheBuildAnswersCountries() throws Exception {
		assertEquals("GB", ui.controller.getGeoDatabase()
				.country(java.net.InetAddress.getByAddress(new byte[] {81, 2, 69, (byte) 160})).getCountry().getIsoCode());
	}
}
