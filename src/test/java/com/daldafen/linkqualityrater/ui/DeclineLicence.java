package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.ui.dialogs.LicenceDialog;

import javax.swing.SwingUtilities;

/** Run in a forked JVM by CommandLineTest: builds the window and declines the terms of use. */
final class DeclineLicence {

	public static void main(String[] args) throws Exception {
		new Thread(() -> {
			try {
				LicenceDialog licence = Gui.window(LicenceDialog.class, d -> true);
				SwingUtilities.invokeLater(Gui.button(licence, "Non, je n'accepte pas")::doClick);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}).start();
		SwingUtilities.invokeAndWait(() -> new MainUI(true));
		System.out.println("window shown");
	}
}
