/*
 * Drives a crawl through the window and stops it: the Fichier > Ouvrir... item loads eight pages
 * with Stop enabled. Stop then ends the crawl with a "Crawl arreté" message and a single logged
 * "Stop", leaving Stop disabled and Start enabled.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class StopTest extends WindowTest {

	@Test
	void openFromFileMenuThenStopTheRunningCrawl() throws Exception {
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Ouvrir..."));
		Component stop = Gui.button(ui, "Stop");
		Gui.importLinks();
		assertTrue(ui.controller.pages.size() == 8 && stop.isEnabled());
		Gui.clickLater(Gui.button(ui, "Stop"));
		assertTrue(Gui.closeMessage("Crawl fini").contains("Crawl arreté"));
		assertTrue(Gui.messages(ui).contains("Stop !"));
		Gui.closeMessage("Crawl fini");
		// The button checks below run only after "Calcul fini" is logged.
		Gui.waitFor("crawl end", () -> Gui.messages(ui).contains("Calcul fini"));
		assertFalse(Gui.edt(stop::isEnabled));
		assertEquals(1, Arrays.stream(Gui.messages(ui).split("\n")).filter("Stop"::equals).count());
		assertTrue(Gui.edt(Gui.button(ui, "Start")::isEnabled));
	}
}
