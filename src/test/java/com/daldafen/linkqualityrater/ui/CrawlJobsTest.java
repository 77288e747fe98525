/*
 * Runs one crawl of the test sites through the real window, then exercises the jobs that follow
 * it, in a fixed order. The tests share one window (`ui`) and its controller's `pages` list. Each
 * test starts from what the earlier ones left: a category edited, rows selected or deleted,
 * criteria saved, a report imported. Running a test alone, or reordering them, changes the
 * expected counts and categories. Small helpers find a page by URL, read a page-table cell, count
 * log messages and wait for a crawl and its statistics.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.model.Link;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.ui.dialogs.TableDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import javafx.embed.swing.JFXPanel;
import jxl.Workbook;

import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that follow a crawl of the test sites, in the order a user would run them. */
@TestMethodOrder(OrderAnnotation.class)
class CrawlJobsTest extends WindowTest {

	/**
	 * Pages looked up by several tests. CASINO and ABSENT are deleted in test 10, after which
	 * `page` returns null for them.
	 */
	static final String CASINO = "http://www.casino-bonus.net/poker.html";
	static final String BLOG = "http://www.blog-cuisine.fr/recette.html";
	static final String FRIENDS = "http://www.jardin-amis.fr/partenaires.html";
	static final String NOFOLLOW = "http://www.annuaire-liens.com/jardin.html";
	static final String ABSENT = "http://www.forum-voyage.org/absent.html";

	/**
	 * A static temporary folder, so the files written by the ordered tests share one folder for
	 * the whole class.
	 */
	@TempDir
	static Path dir;

	/**
	 * Linear search of the controller's list. It returns null once the page has been removed.
	 */
	static LinkRecord page(String url) {
		for (LinkRecord page : ui.controller.pages) {
			if (url.equals(page.getUrl())) {
				return page;
			}
		}
		return null;
	}

	static Object cell(String url, int column) {
		// The list index is used as the model row, since the page table model follows `pages`
		// order. For a missing page, indexOf(null) gives -1.
		return ui.controller.pageTableModel.getValueAt(ui.controller.pages.indexOf(page(url)), column);
	}

	/** Closes the end-of-crawl dialog and waits for the statistics that follow it. */
	static void awaitCrawl() throws Exception {
		// The count is taken before the dialog is closed, so a statistics run that ends later
		// shows up as a higher count.
		int before = count(Gui.messages(ui), "Calcul fini");
		Gui.closeMessage("Crawl fini");
		Gui.waitFor("statistics", () -> count(Gui.messages(ui), "Calcul fini") > before);
	}

	static int count(String text, String part) {
		// `part` is used as a regular expression, and limit -1 keeps trailing empty pieces. For
		// example "x Calcul fini y Calcul fini" splits into 3 pieces, giving 2.
		return text.split(part, -1).length - 1;
	}

	@Test
	@Order(1)
	void openListAndCrawlRatesEveryPage() throws Exception {
		Gui.clickLater(Gui.button(ui, "Ouvrir"));
		Gui.importLinks();
		assertTrue(ui.getTitle().endsWith("links.txt"), ui.getTitle());
		// nine lines, one duplicate, one without http://
		assertEquals(8, ui.controller.pages.size());
		assertNotNull(page(FRIENDS));
		awaitCrawl();

		// Column indices are positions in the page table model. Column 3 holds the category text
		// and column 5 the HTTP status or a robots note.
		assertEquals("2 - A contrôler ++", cell(CASINO, 3));
		assertEquals("1 - A contrôler", cell(BLOG, 3));
		assertEquals("0 - Sans danger", cell(FRIENDS, 3));
		assertEquals("0 - Lien nofollow", cell(NOFOLLOW, 3));
		assertEquals("0 - Pas de lien", cell("http://www.annuaire-liens.com/sans-lien.html", 3));
		assertEquals("0 - Page non indexable", cell("http://www.forum-voyage.org/noindex.html", 3));
		assertEquals("0 - Page non indexable", cell("http://www.forum-voyage.org/prive/sujet.html", 3));
		assertEquals("Bloqué aux robots", cell("http://www.forum-voyage.org/prive/sujet.html", 5));
		assertEquals("404", cell(ABSENT, 5));
		assertEquals("200", cell(BLOG, 5));
		assertEquals("fr", cell(BLOG, 7));
		assertEquals("Soupe de légumes du jardin", cell(BLOG, 8));
		assertTrue(((String) cell(BLOG, 10)).startsWith("85."), (String) cell(BLOG, 10));
		assertEquals("casino", ((String) cell(CASINO, 11)).trim());
		assertEquals("casino poker roulette viagra", ((String) cell(CASINO, 12)).trim());
		assertEquals("Oui", cell(BLOG, 16));
		assertEquals("Non", cell(FRIENDS, 16));
		assertEquals("127.0.0.2", cell(BLOG, 24));
		assertEquals("127.0.0", cell(BLOG, 26));
		assertEquals("127.0.2", cell(FRIENDS, 26));
		assertEquals("1", cell(BLOG, 20));
		assertEquals("5", cell(FRIENDS, 20));
		assertEquals("UA-1234567-1", cell(BLOG, 27));
		assertEquals("pub-1234567890123456", cell(BLOG, 28));
		// This cell holds an Integer, not a String, so the expected value is a boxed int.
		assertEquals(4, cell(BLOG, 29));
		// text, image and an empty icon link
		assertEquals(3, page(FRIENDS).getEntries().size());
		// the https link and the site's own contact page
		assertEquals(2, cell(FRIENDS, 14));
		// Starting at Integer.MAX_VALUE lets the first page pass. Each later score must be no
		// higher than the one before, so `pages` must be in non-increasing score order.
		int previous = Integer.MAX_VALUE;
		for (LinkRecord page : ui.controller.pages) {
			assertTrue(page.getScore() <= previous, "sorted by score");
			previous = page.getScore();
		}
		assertTrue(Gui.messages(ui).contains("Crawl fini"));
	}

	/**
	 * Runs on the event thread. Returns the first JTable under `root` whose first column header
	 * equals `firstColumn`, or null when none matches.
	 */
	static JTable table(Container root, String firstColumn) throws Exception {
		return Gui.edt(() -> {
			List<Component> tables = new ArrayList<>();
			Gui.collect(root, JTable.class, tables);
			for (Component t : tables) {
				JTable table = (JTable) t;
				if (table.getColumnCount() > 0 && firstColumn.equals(table.getColumnName(0))) {
					return table;
				}
			}
			return null;
		});
	}

	static String column(JTable table, int col) {
		// Each value is followed by one space, which is why one-row columns are compared as
		// strings like "2 ".
		StringBuilder all = new StringBuilder();
		for (int r = 0; r < table.getRowCount(); r++) {
			all.append(table.getValueAt(r, col)).append(' ');
		}
		return all.toString();
	}

	@Test
	@Order(2)
	void statisticsShowSummaryChartsNetworksAndAnchors() throws Exception {
		// The second round checks the panel again after "(Re)générer les stats". The regenerated
		// tables must hold the same values, not added rows; the first ID column must still be
		// exactly one entry.
		for (int round = 0; round < 2; round++) {
			TabStatistics stats = ui.getStatisticsPanel();
			JTable summary = table(stats, "Rubrique");
			StringBuilder values = new StringBuilder();
			for (String label : new String[] {"URLs", "IPs", "BlockC", "2 - A contrôler ++", "1 - A contrôler"}) {
				for (int r = 0; r < summary.getRowCount(); r++) {
					if (label.equals(summary.getValueAt(r, 0))) {
						values.append(summary.getValueAt(r, 1)).append(" / ");
					}
				}
			}
			// One page out of 8 is 12.5 %, and the panel shows it as "12 %".
			assertEquals("8 / 4 / 3 / 1 (12 %) / 1 (12 %) / ", values.toString());
			JTable analytics = table(stats, "UA Analytics");
			assertEquals("UA-1234567-1 ", column(analytics, 0), "round " + round);
			assertEquals("2 ", column(analytics, 1));
			String adsense = column(table(stats, "ID AdSense"), 0);
			assertTrue(adsense.contains("pub-1234567890123456") && adsense.contains("pub-9876543210987654"), adsense);
			assertTrue(column(table(stats, "BlockC"), 0).contains("127.0.0"));
			assertTrue(column(table(stats, "Ip"), 0).contains("127.0.2.6"));
			assertTrue(column(table(stats, "Ancre"), 0).contains("crédit jardin"));
			// The chart panels are JavaFX panels that appear after the tables, so the test polls
			// until at least three exist.
			Gui.waitFor("charts", () -> {
				List<Component> panels = new ArrayList<>();
				Gui.collect(stats, JFXPanel.class, panels);
				return panels.size() >= 3;
			});
			Gui.edt(() -> {
				Gui.menuItem(ui, "Outils", "(Re)générer les stats").doClick();
				return null;
			});
		}
		Component voir = Gui.button(ui.getStatisticsPanel(), "Voir");
		// A MOUSE_CLICKED event is dispatched instead of doClick. It is posted later because the
		// button opens a modal dialog, which would block the caller until closed.
		javax.swing.SwingUtilities.invokeLater(() -> voir.dispatchEvent(
				new MouseEvent(voir, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		TableDialog details = Gui.window(TableDialog.class, d -> true);
		assertTrue(column(table(details, "Ip"), 0).contains("127.0.2.6"));
		Gui.edt(() -> {
			Gui.button(details, "Ok").doClick();
			return null;
		});
	}

	@Test
	@Order(3)
	void linksTabListsLinksFound() throws Exception {
		// The links tab is expected to hold its table as the first JTable under the panel.
		JTable links = Gui.edt(() -> {
			List<Component> tables = new ArrayList<>();
			Gui.collect(ui.getLinksPanel(), JTable.class, tables);
			return (JTable) tables.get(0);
		});
		// blog, casino, directory (nofollow), friends (text, image and icon)
		assertEquals(6, links.getRowCount());
		StringBuilder all = new StringBuilder();
		for (int c = 0; c < links.getColumnCount(); c++) {
			all.append(column(links, c));
		}
		// The text of every column is searched together, so the test does not depend on which
		// column holds the anchor.
		assertTrue(all.toString().contains("prêt rapide"), all.toString());
		assertTrue(all.toString().contains("logo du jardin"), all.toString());
	}

	static void clickRow(String url) throws Exception {
		LinkTable table = ui.getUrlTable();
		// The model index is converted to a view index because the table may be sorted or
		// filtered. Selection and the click must use view rows.
		int view = Gui.edt(() -> table.convertRowIndexToView(ui.controller.pages.indexOf(page(url))));
		Gui.edt(() -> {
			table.setRowSelectionInterval(view, view);
			// The click goes to the selected row, which fills the details tabs below the table.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	@Test
	@Order(4)
	void rowClickFillsDetailsAndStatusComboChangesCategory() throws Exception {
		clickRow(BLOG);
		String details = Gui.edt(() -> {
			List<Component> tabs = new ArrayList<>();
			Gui.collect(ui.getContentPane(), JTabbedPane.class, tabs);
			StringBuilder all = new StringBuilder();
			for (Component t : tabs) {
				// Only the tabbed pane whose first tab is "Détails" is read: columns 0 and 1 of
				// its first table.
				if ("Détails".equals(((JTabbedPane) t).getTitleAt(0))) {
					List<Component> tables = new ArrayList<>();
					Gui.collect((Container) ((JTabbedPane) t).getComponentAt(0), JTable.class, tables);
					all.append(column((JTable) tables.get(0), 0)).append(column((JTable) tables.get(0), 1));
				}
			}
			return all.toString();
		});
		assertTrue(details.contains("crédit jardin") && details.contains("Soupe de légumes du jardin"), details);
		Gui.edt(() -> {
			// Setting the status combo writes the new category straight into the page row, as the
			// next assertion reads from the model.
			ui.getDetailControls().getValueCombo().setSelectedItem("Non traité");
			return null;
		});
		assertEquals("Non traité", cell(BLOG, 3));
		// the Title button follows the title, below the rows of the page's three links
		page(FRIENDS).setPageTitle(null);
		clickRow(FRIENDS);
		assertFalse(Gui.edt(() -> Gui.button(ui.getDetailControls().getTopPanel(), "Title").isEnabled()));
		page(FRIENDS).setPageTitle("Nos partenaires");
	}

	/**
	 * Sets the same item on every filter combo box, then returns the view row count, which counts
	 * only the rows the filter lets through.
	 */
	static int visibleRows(String filter) throws Exception {
		return Gui.edt(() -> {
			List<Component> boxes = new ArrayList<>();
			Gui.collect(ui.getContentPane(), JComboBox.class, boxes);
			for (Component box : boxes) {
				if (box instanceof com.daldafen.linkqualityrater.ui.filter.FilterComboBox) {
					((JComboBox<?>) box).setSelectedItem(filter);
				}
			}
			return ui.getUrlTable().getRowCount();
		});
	}

	@Test
	@Order(5)
	void filterShowsOnlyItsRows() throws Exception {
		assertEquals(1, visibleRows("2 - A contrôler ++"));
		assertEquals(2, visibleRows("0 - Page non indexable"));
		assertEquals(2, visibleRows("0 - Pas de lien"));
		assertEquals(1, visibleRows("0 - Lien nofollow"));
		// This one row is BLOG, marked "Non traité" by test 4.
		assertEquals(1, visibleRows("Non traité"));
		assertEquals(1, visibleRows("404"));
		assertEquals(1, visibleRows("PR 5-9"));
		assertEquals(2, visibleRows("PR 2-4"));
		// "Tout" shows all 8 rows again, so later tests see the full table.
		assertEquals(8, visibleRows("Tout"));
	}

	static void click(String menu, String item) throws Exception {
		Gui.edt(() -> {
			Gui.menuItem(ui, menu, item).doClick();
			return null;
		});
	}

	static List<String> checked() {
		List<String> urls = new ArrayList<>();
		for (LinkRecord page : ui.controller.pages) {
			if (page.isManualCheck()) {
				urls.add(page.getUrl());
			}
		}
		return urls;
	}

	@Test
	@Order(6)
	void recrawlUnavailableLinksCrawlsTheUntreatedRowAgain() throws Exception {
		// The untreated BLOG row is crawled again and gets its computed category back.
		Gui.clickLater(Gui.menuItem(ui, "Outils", "Ré-crawler les liens indisponibles"));
		awaitCrawl();
		assertEquals("1 - A contrôler", cell(BLOG, 3));
	}

	@Test
	@Order(7)
	void selectionMenuSelectsByCategory() throws Exception {
		click("Sélection", "Sélectionner tout");
		assertEquals(8, checked().size());
		click("Sélection", "Dé-sélectionner tout");
		assertEquals(0, checked().size());
		// The category items add to the current selection. After the next item, CASINO and BLOG
		// are both selected, and the disavow and CSV tests rely on that.
		click("Sélection", "Sélectionner liens 'A contrôler ++'");
		assertEquals(List.of(CASINO), checked());
		click("Sélection", "Sélectionner liens 'A contrôler'");
		assertEquals(2, checked().size());
		assertTrue(checked().contains(BLOG));
	}

	/** Cancels the save dialog that the button opens: no file may be written. */
	static void cancelSave(AbstractButton button) throws Exception {
		// The click is posted later because the save dialog is modal.
		Gui.clickLater(button);
		Gui.cancelFileDialog();
		// After a cancelled save, no file whose name starts with "null" may appear in the working
		// directory.
		assertEquals(0, new File(".").list((parent, name) -> name.startsWith("null")).length);
	}

	@Test
	@Order(8)
	void disavowFileListsSelectedDomains() throws Exception {
		cancelSave(Gui.button(ui, "Désaveu"));
		File file = dir.resolve("desaveu.txt").toFile();
		Gui.clickLater(Gui.button(ui, "Désaveu"));
		Gui.typeInFileDialog(file);
		Gui.waitFor("disavow file", file::exists);
		// The file can exist before writing ends, so a short pause lets the writer finish before
		// the lines are read.
		Thread.sleep(300);
		List<String> lines = Files.readAllLines(file.toPath());
		assertTrue(lines.contains("domain:casino-bonus.net") && lines.contains("domain:blog-cuisine.fr"), lines.toString());
		assertEquals(3, lines.size());
	}

	@Test
	@Order(9)
	void csvExportWritesSelectedRows() throws Exception {
		cancelSave(Gui.menuItem(ui, "Fichier", "Exporter sélection en CSV"));
		File file = dir.resolve("selection.csv").toFile();
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Exporter sélection en CSV"));
		Gui.typeInFileDialog(file);
		Gui.waitFor("csv file", file::exists);
		Thread.sleep(300);
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		// One header row plus the two selected rows. Values are quoted and separated by tabs, and
		// CASINO comes first.
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).startsWith("URL\tRisque\tNote"));
		assertTrue(lines.get(1).startsWith("\"" + CASINO + "\"\t\"2 - A contrôler ++\""), lines.get(1));
	}

	@Test
	@Order(10)
	void removeSelectionAndDeleteRowFromPopup() throws Exception {
		// Deselecting first leaves only CASINO for deletion, so 8 pages become 7.
		click("Sélection", "Dé-sélectionner tout");
		click("Sélection", "Sélectionner liens 'A contrôler ++'");
		click("Sélection", "Supprimer la sélection");
		assertEquals(7, ui.controller.pages.size());
		assertEquals(null, page(CASINO));
		LinkTable table = ui.getUrlTable();
		int view = Gui.edt(() -> table.convertRowIndexToView(ui.controller.pages.indexOf(page(ABSENT))));
		Gui.edt(() -> {
			// The right-button press has its popup-trigger flag set, and it lands inside column 2
			// of ABSENT's view row to open that row's menu.
			java.awt.Rectangle r = table.getCellRect(view, 2, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		JPopupMenu popup = Gui.edt(() -> {
			List<Component> menus = new ArrayList<>();
			// The popup may sit in any window, so every window is searched for a showing
			// JPopupMenu.
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				Gui.collect(w, JPopupMenu.class, menus);
			}
			for (Component m : menus) {
				if (m.isShowing()) {
					return (JPopupMenu) m;
				}
			}
			return null;
		});
		Gui.edt(() -> {
			((JMenuItem) Gui.find(popup, JMenuItem.class, "Supprimer cette ligne")).doClick();
			return null;
		});
		assertEquals(6, ui.controller.pages.size());
		assertEquals(null, page(ABSENT));
		Gui.clickLater(Gui.button(ui, "Désaveu"));
		// Both deletions leave nothing selected, so the disavow button reports an error instead of
		// opening a save dialog.
		assertTrue(Gui.closeMessage("Houston, nous avons un problème").contains("Aucun lien sélectionné"));
	}

	@Test
	@Order(11)
	void criteriaSavedPersistAndRecalculateScores() throws Exception {
		int before = page(NOFOLLOW).getScore();
		CriteriaPanel criteria = Gui.edt(() -> {
			List<Component> panels = new ArrayList<>();
			Gui.collect(ui.getContentPane(), CriteriaPanel.class, panels);
			return (CriteriaPanel) panels.get(0);
		});
		Gui.edt(() -> {
			List<Component> fields = new ArrayList<>();
			Gui.collect(criteria, JTextField.class, fields);
			((JTextField) fields.get(0)).setText("150");
			((JTextField) fields.get(5)).setText("-400");
			Gui.button(criteria, "Enregistrer").doClick();
			// The order matters: the values are saved first, then the scores are recalculated with
			// them.
			Gui.button(criteria, "Recalculer les notes").doClick();
			return null;
		});
		Preferences stored = Preferences.userRoot().node("Criterios");
		assertEquals(150, stored.getInt("danger", 0));
		assertEquals(-400, stored.getInt("noFollow", 0));
		// noLink was not typed, yet it is stored, so saving writes every criterion.
		assertEquals(-1000, stored.getInt("noLink", 0));
		// 100 points less of no-follow penalty, less the 4 % cut that PageRank 2 makes on it
		assertEquals(before + 96, page(NOFOLLOW).getScore());
		// Raising the danger weight to 150 moves BLOG up from "1 - A contrôler".
		assertEquals("2 - A contrôler ++", cell(BLOG, 3));
	}

	@Test
	@Order(12)
	void excelReportFromMenuAndToolbarThenImportedBack() throws Exception {
		cancelSave(Gui.menuItem(ui, "Fichier", "Créer un rapport au format Excel"));
		// The values set here on FRIENDS must come back from the imported report.
		page(FRIENDS).setCountryName("Royaume Uni");
		page(FRIENDS).setCountryCode("GB");
		page(FRIENDS).setManualControlReason("Non traité");
		Object rca = cell(BLOG, 15);
		File report = dir.resolve("rapport.xls").toFile();
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Créer un rapport au format Excel"));
		// The name is typed without an extension and the file is found as rapport.xls, so export
		// adds ".xls".
		Gui.typeInFileDialog(dir.resolve("rapport").toFile());
		Gui.waitFor("report", () -> Gui.messages(ui).contains("Export Excel fini"));
		Workbook book = Workbook.getWorkbook(report);
		assertEquals(10, book.getNumberOfSheets());
		assertEquals("Données URL brutes", book.getSheet(0).getName());
		// One header row plus the six remaining pages. Row 1 holds the first page in `pages`
		// order.
		assertEquals(7, book.getSheet(0).getRows());
		assertEquals(ui.controller.pages.get(0).getUrl(), book.getSheet(0).getCell(0, 1).getContents());
		int percent = 0;
		// Sheet 9, column 2 holds shares written as "N %". Their sum may fall short of 100 but
		// must not go over it.
		for (int r = 1; r < book.getSheet(9).getRows(); r++) {
			percent += Integer.parseInt(book.getSheet(9).getCell(2, r).getContents().replace(" %", ""));
		}
		assertTrue(percent <= 100, "anchor shares add up to " + percent + " %");
		book.close();

		File second = dir.resolve("toolbar.xls").toFile();
		Gui.clickLater(Gui.button(ui, "Exporter"));
		Gui.typeInFileDialog(second);
		// The toolbar export is only checked for writing a non-empty file.
		Gui.waitFor("toolbar report", () -> second.length() > 0);

		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Importer un rapport Excel"));
		Gui.choose(report);
		// The wait ends when the list again holds six pages and BLOG has no entries. The import
		// brings page rows back, but not their links.
		Gui.waitFor("import", () -> ui.controller.pages.size() == 6 && page(BLOG) != null
				&& page(BLOG).getEntries().isEmpty());
		assertEquals("2 - A contrôler ++", cell(BLOG, 3));
		assertEquals("Oui", cell(BLOG, 16));
		assertEquals("Non", cell(FRIENDS, 16));
		assertEquals(rca, cell(BLOG, 15));
		// Column 25 shows the country name and code joined by a space.
		assertEquals("Royaume Uni GB", cell(FRIENDS, 25));
		click("Sélection", "Dé-sélectionner tout");
		click("Sélection", "Sélectionner liens 'A contrôler ++'");
		assertEquals(List.of(BLOG), checked());
		// Start crawls the untreated row read back from the report
		Gui.clickLater(Gui.button(ui, "Start"));
		awaitCrawl();
		assertEquals("0 - Sans danger", cell(FRIENDS, 3));
	}

	@Test
	@Order(13)
	void recrawlSelectionCrawlsOnlySelectedRows() throws Exception {
		click("Sélection", "Dé-sélectionner tout");
		page(FRIENDS).setManualCheck(true);
		page(NOFOLLOW).setManualCheck(true);
		// Counts links whose destination is neither selected page. These must survive the partial
		// recrawl unchanged.
		int others = 0;
		for (Link link : ui.controller.getLinks()) {
			others += FRIENDS.equals(link.getDestinationUrl()) || NOFOLLOW.equals(link.getDestinationUrl()) ? 0 : 1;
		}
		Gui.clickLater(Gui.menuItem(ui, "Outils", "Ré-crawler la sélection"));
		awaitCrawl();
		assertEquals("0 - Sans danger", cell(FRIENDS, 3));
		assertEquals(3, page(FRIENDS).getEntries().size());
		// the old links of the two pages are replaced by their 3 + 1 new ones, the others kept once
		assertEquals(others + 4, ui.controller.getLinks().size());
		// BLOG was not recrawled, so it still has the empty entry list left by the import.
		assertEquals(0, page(BLOG).getEntries().size());
	}

	@Test
	@Order(14)
	void saveToDatabaseStoresEveryRow() throws Exception {
		try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost/quality_rater", "root", "")) {
			// The table is emptied first, so the rows read back come from this save alone.
			db.createStatement().executeUpdate("DELETE FROM urls");
			Gui.edt(() -> {
				// `edt` waits for the click to return, so the query sees what the button's handler
				// wrote.
				Gui.button(ui, "BDD").doClick();
				return null;
			});
			ResultSet rows = db.createStatement().executeQuery("SELECT url, risque, note, status, ip FROM urls ORDER BY url");
			List<String> saved = new ArrayList<>();
			while (rows.next()) {
				saved.add(rows.getString(1) + "|" + rows.getString(2) + "|" + rows.getString(3) + "|" + rows.getString(4) + "|" + rows.getString(5));
			}
			assertEquals(6, saved.size());
			LinkRecord friends = page(FRIENDS);
			// The stored score must match the live page's score, which was changed by the earlier
			// tests.
			assertTrue(saved.contains(FRIENDS + "|0 - Sans danger|" + friends.getScore() + "|200|127.0.2.6"), saved.toString());
		}
	}

	@Test
	@Order(15)
	void convertToDomainsThenCloseList() throws Exception {
		click("Outils", "Convertir les URLs en domaines");
		List<String> urls = new ArrayList<>();
		for (LinkRecord page : ui.controller.pages) {
			urls.add(page.getUrl());
		}
		urls.sort(null);
		// Six pages collapse to four sorted domain URLs. The www prefix and the paths are dropped,
		// and pages on the same domain are merged.
		assertEquals(List.of("http://annuaire-liens.com", "http://blog-cuisine.fr", "http://forum-voyage.org",
				"http://jardin-amis.fr"), urls);
		click("Fichier", "Fermer la liste");
		assertEquals(0, ui.getUrlTable().getRowCount());
		// Closing the list empties both the page table and the links table model.
		assertEquals(0, ui.controller.linkTableModel.getRowCount());
		assertTrue(Gui.messages(ui).contains("Fermer la liste"));
	}
}
