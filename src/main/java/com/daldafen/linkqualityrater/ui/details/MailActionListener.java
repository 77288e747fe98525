package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MailActionListener implements ActionListener {
	private UrlDetailsView panel;

	MailActionListener(UrlDetailsView panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Prints rows 24 to 28 to standard output, then opens a mailto: link built from the
		// contact value.
		System.out.println("	rowgata :" + this.panel.rows[24][1]);
		System.out.println("	rowgata :" + this.panel.rows[25][1]);
		System.out.println("	rowgata :" + this.panel.rows[26][1]);
		System.out.println("	rowgata :" + this.panel.rows[27][1]);
		System.out.println("	rowgata :" + this.panel.rows[28][1]);
		Tools.openInBrowser("mailto:" + this.panel.labelValue(25));
	}
}
