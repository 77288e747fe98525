package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SiteSearchListener implements ActionListener {
	private UrlDetailsView panel;

	SiteSearchListener(UrlDetailsView panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// The "Domaine" value, past any link rows. It is appended unencoded.
		Tools.openInBrowser("https://www.google.fr/search?q=site:" + this.panel.labelValue(19));
	}
}
