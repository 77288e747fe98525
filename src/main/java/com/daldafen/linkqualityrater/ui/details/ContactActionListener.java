package com.daldafen.linkqualityrater.ui.details;

import com.daldafen.linkqualityrater.tools.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactActionListener implements ActionListener {
	private UrlDetailsView panel;

	ContactActionListener(UrlDetailsView panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// Prints rows 24 to 28, then opens the contact value as a link. This is the same value
		// the mail button puts after mailto:.
		System.out.println("	rowgata :" + this.panel.rows[24][1]);
		System.out.println("	rowgata :" + this.panel.rows[25][1]);
		System.out.println("	rowgata :" + this.panel.rows[26][1]);
		System.out.println("	rowgata :" + this.panel.rows[27][1]);
		System.out.println("	rowgata :" + this.panel.rows[28][1]);
		Tools.openInBrowser(this.panel.labelValue(25));
	}
}
