package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.ui.dialogs.OpenDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StopTest {

	@Test
	void openFromFileMenuThenStopTheRunningCrawl() throws Exception {
		MainUI ui = Gui.open();
		Gui.clickLater(Gui.menuItem(ui, "Fichier", "Ouvrir..."));
		OpenDialog open = Gui.window(OpenDialog.class, d -> true);
		Gui.clickLater(Gui.button(open, "Parcourir..."));
		Gui.choose(Gui.SITES.resolve("links.txt").toAbsolutePath().toFile());
		Component stop = Gui.button(ui, "Stop");
		Gui.edt(() -> {
			List<Component> fields = new ArrayList<>();
			CrawlJobsTest.collect(open.getContentPane(), JTextField.class, fields);
			((JTextField) fields.get(1)).setText(Gui.TARGET);
			Gui.button(open, "Importer").doClick();
			return null;
		});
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
