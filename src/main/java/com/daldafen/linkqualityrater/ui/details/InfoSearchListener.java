package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InfoSearchListener implements ActionListener {
	private UrlDetailsView panel;

	InfoSearchListener(UrlDetailsView panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Uses the same "Domaine" value as the site search, with the info: operator. The value
		// is not URL-encoded.
		Tools.openInBrowser("https://www.google.fr/search?q=info:" + this.panel.labelValue(19));
	}
}
