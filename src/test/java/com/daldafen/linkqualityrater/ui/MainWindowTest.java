package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.ui.dialogs.AboutDialog;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainWindowTest {

	static MainUI ui;

	@BeforeAll
	static void start() throws Exception {
		ui = Gui.open();
	}

	@Test
	void windowShowsTabsMenusAndLoadedKeywordLists() throws Exception {
		assertTrue(Gui.licenceShown, "the terms of use are asked first");
		assertTrue(ui.isShowing());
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
		assertTrue(log.contains("KW toxiques dans URL chargés : 14"), log);
		assertTrue(log.contains("Money KW chargés : 13"), log);
		assertTrue(log.contains("KW toxiques dans page chargés : 13"), log);
		assertTrue(log.contains("Stop Words chargés : 42"), log);
	}

	@Test
	void aboutShowsItsText() throws Exception {
		Gui.clickLater(Gui.menuItem(ui, "A propos", "A propos"));
		AboutDialog about = Gui.window(AboutDialog.class, d -> true);
		assertTrue(Gui.texts(about).contains("Link Quality Rater"));
	}
}
