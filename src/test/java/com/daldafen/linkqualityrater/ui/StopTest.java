package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class StopTest {

	static MainUI ui;

	@AfterAll
	static void close() throws Exception {
		Gui.close(ui);
	}

	@Test
	void openFromFileMenuThenStopTheRunningCrawl() throws Exception {
		ui = Gui.open();
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Ouvrir..."));
		Component stop = Gui.button(ui, "Stop");
		Gui.importLinks();
		assertTrue(ui.controller.pages.size() == 8 && stop.isEnabled());
		Gui.clickLater(Gui.button(ui, "Stop"));
		assertTrue(Gui.closeMessage("Crawl fini").contains("Crawl arreté"));
		assertTrue(Gui.messages(ui).contains("Stop !"));
		Gui.closeMessage("Crawl fini");
		Gui.waitFor("crawl end", () -> Gui.messages(ui).contains("Calcul fini"));
		assertFalse(Gui.edt(stop::isEnabled));
		assertTrue(Gui.edt(Gui.button(ui, "Start")::isEnabled));
	}
}
