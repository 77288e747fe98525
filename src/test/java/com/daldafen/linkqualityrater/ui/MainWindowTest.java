/*
 * Checks the window before any list is loaded, sharing one window across tests run in a fixed
 * order. It covers the tabs, menu items, keyword counts in the log and the JavaFX browser, then
 * the About dialog and the messages for Start and Import without a list. Next come renderer and
 * tooltip behaviour of the URL table, and last the import of a CSV list, which leaves two pages
 * loaded.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.ui.dialogs.AboutDialog;

import com.daldafen.linkqualityrater.ui.dialogs.OpenDialog;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javafx.embed.swing.JFXPanel;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The window with no list yet: what it shows, and the messages for a missing list. */
@TestMethodOrder(OrderAnnotation.class)
class MainWindowTest extends WindowTest {

	@Test
	@Order(1)
	void windowShowsTabsMenusAndLoadedKeywordLists() throws Exception {
		assertTrue(Gui.licenceShown, "the terms of use are asked first");
		assertTrue(ui.isShowing());
		// The tabbed pane is expected as the second component of the content pane.
		JTabbedPane tabs = Gui.edt(() -> (JTabbedPane) ui.getContentPane().getComponent(1));
		assertEquals(4, tabs.getTabCount());
		assertEquals("URLs Links Critères Stats",
				tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " " + tabs.getTitleAt(2) + " " + tabs.getTitleAt(3));
		for (String[] item : new String[][] {{"Fichier", "Ouvrir..."}, {"Fichier", "Ouvrir liste .csv (Webmaster Tools)"},
				{"Fichier", "Importer un rapport Excel"}, {"Fichier", "Exporter sélection en CSV"},
				{"Sélection", "Supprimer la sélection"}, {"Outils", "(Re)générer les stats"}, {"A propos", "A propos"}}) {
			assertNotNull(Gui.menuItem(ui, item[0], item[1]), item[1]);
		}
		assertNotNull(Gui.button(ui, "BDD"));
		String log = Gui.messages(ui);
		// The counts are the sizes of the keyword lists read at start-up, as logged.
		assertTrue(log.contains("KW toxiques dans URL chargés : 14"), log);
		assertTrue(log.contains("Money KW chargés : 13"), log);
		assertTrue(log.contains("KW toxiques dans page chargés : 13"), log);
		assertTrue(log.contains("Stop Words chargés : 42"), log);
		JFXPanel browser = (JFXPanel) Gui.find(ui, JFXPanel.class, null);
		// The JavaFX scene is set later than Swing layout, so the test waits for it and a non-zero
		// preferred height before measuring.
		Gui.waitFor("browser scene", () -> browser.getScene() != null && browser.getPreferredSize().height > 0);
		Gui.edt(() -> {
			ui.validate();
			Component table = SwingUtilities.getAncestorOfClass(JScrollPane.class, ui.getUrlTable());
			// The URL table's scroll pane must end up taller than the content pane's first
			// component.
			assertTrue(table.getHeight() > ui.getContentPane().getComponent(0).getHeight(), "the URL table fills the window");
			return null;
		});
	}

	@Test
	@Order(2)
	void aboutShowsItsText() throws Exception {
		Gui.clickLater(Gui.menuItem(ui, "A propos", "A propos"));
		AboutDialog about = Gui.window(AboutDialog.class, d -> true);
		assertTrue(Gui.texts(about).contains("Link Quality Rater"));
		JTextPane text = (JTextPane) Gui.find(about, JTextPane.class, null);
		// The whole document text is read, because the pane's content is not reached through
		// `texts`.
		assertTrue(text.getDocument().getText(0, text.getDocument().getLength()).contains("adresse IP et bloc C"));
	}

	@Test
	@Order(3)
	void startOrImportWithoutListSaysSo() throws Exception {
		Gui.clickLater(Gui.button(ui, "Start"));
		// Start with no pages shows a message instead of crawling.
		assertTrue(Gui.closeMessage("Il n'y a pas d'URLs à traiter !").contains("Importez une liste d'URLs"));
		Gui.clickLater(Gui.button(ui, "Ouvrir"));
		OpenDialog open = Gui.window(OpenDialog.class, d -> true);
		// Import with no file chosen answers with a message of its own.
		Gui.clickLater(Gui.button(open, "Importer"));
		assertTrue(Gui.closeMessage("Crawler").contains("Sélectionnez des liens d'abord"));
		Thread.sleep(500);
		// no crawl is tried after that message
		assertEquals(1, Gui.messages(ui).split("Il n'y a pas d'URLs").length - 1);
		assertEquals(0, ui.controller.pages.size());
	}

	@Test
	@Order(4)
	void urlTableCellsAndHeaderTooltipsFollowTheirCell() throws Exception {
		LinkTable table = ui.getUrlTable();
		Gui.edt(() -> {
			JTableHeader header = table.getTableHeader();
			// A point 5 pixels past the last column lies under no column, so the header gives no
			// tooltip.
			int x = table.getColumnModel().getTotalColumnWidth() + 5;
			assertNull(header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, x, 5, 0, false)));
			// one renderer paints the browser column and, once moved, others
			TableCellRenderer button = table.getColumnModel().getColumn(1).getCellRenderer();
			// The column 1 renderer is first used with a null value. The later calls show it is
			// reused: drawn in column 2 it carries no icon, and back in column 1 it shows no text.
			button.getTableCellRendererComponent(table, null, false, false, 0, 1);
			JButton text = (JButton) button.getTableCellRendererComponent(table, "http://a.fr/", false, false, 0, 2);
			assertNull(text.getIcon());
			JButton icon = (JButton) button.getTableCellRendererComponent(table, "http://a.fr/", false, false, 0, 1);
			assertEquals("", icon.getText());
			// the status renderer shows the current cell's selection and icon
			TableCellRenderer status = table.getColumnModel().getColumn(3).getCellRenderer();
			// A selected, focused cell with a category is drawn first. The next, plain cell must
			// get back the table's foreground and no icon.
			status.getTableCellRendererComponent(table, "2 - A contrôler ++", true, true, 0, 3);
			JLabel plain = (JLabel) status.getTableCellRendererComponent(table, null, false, false, 1, 3);
			assertEquals(table.getForeground(), plain.getForeground());
			assertNull(plain.getIcon());
			return null;
		});
	}

	@Test
	@Order(5)
	void opensWebmasterToolsCsvList() throws Exception {
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Ouvrir liste .csv (Webmaster Tools)"));
		Gui.choose(Gui.SITES.resolve("webmaster-tools.csv").toAbsolutePath().toFile());
		// The CSV import runs after the chooser closes, so the test polls until two pages are
		// loaded.
		Gui.waitFor("import", () -> ui.controller.pages.size() == 2);
		assertEquals("http://www.blog-cuisine.fr/recette.html", ui.controller.pages.get(0).getUrl());
		// The domain kept for the page drops the www prefix and the path.
		assertEquals("blog-cuisine.fr", ui.controller.pages.get(0).getDomain());
		assertTrue(ui.getTitle().endsWith("webmaster-tools.csv"));
	}
}
