package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class TitleSearchListener implements ActionListener {
	private UrlDetailsView panel;

	TitleSearchListener(UrlDetailsView panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			// The Title value. UTF-8 is always supported, so the empty catch is never
			// reached.
			Tools.openInBrowser(
					"https://www.google.fr/search?q=" + URLEncoder.encode(this.panel.labelValue(8), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
	}
}
