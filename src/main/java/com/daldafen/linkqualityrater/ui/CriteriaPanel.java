/*
 * Builds the scoring-criteria tab. It reads the current Criteria from the session and lays out one
 * labelled text field per value in six titled groups, with a button bar to switch between groups,
 * save, or recompute. The constructor creates every group before calling hideAll, because hideAll
 * touches all six panels and would throw on a null one. The Show*Action listeners reach the group
 * panels directly through the package-visible fields. The save and refresh actions receive this
 * panel and the session, and read the values back through the text getters.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.Criteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ressourceslqr.img.Img;

/**
 * "Critères" tab: one text field per scoring value, prefilled from the stored criteria. The six
 * groups are shown two at a time; Criteria.saveCriteria reads the fields through the getters.
 */
public final class CriteriaPanel extends JPanel {

	/**
	 * Package-visible so the Show*Action listeners in this package can toggle their visibility.
	 */
	JPanel thresholdsPanel, siteLinksPanel, outboundLinksPanel, keywordsPanel, contentPanel, domainPanel;
	private JTextField dangerField, suspectField, statusErrorField, penalizedField, noLinkField,
			noFollowField, optimizedField, optimizedLowPRField, urlFilterField, pageFilterField,
			titleToxicKwField, detectedLangField, titleLongField, titleLongPointsField, contactField,
			sponsorField, adSenseField, domainLengthField, extraHyphenField, rcaField, externalField,
			fromExternalField;

	public CriteriaPanel(CrawlSession controller) {
		// Every field is filled from this one snapshot, so later changes to the session's criteria
		// do not reach the fields.
		Criteria criteria = controller.getScoreConfig();
		setLayout(new BorderLayout());

		thresholdsPanel = createGroup("Seuils");
		dangerField = addField(thresholdsPanel, "Note à partir de laquelle contrôler ++", criteria.getDanger());
		suspectField = addField(thresholdsPanel, "Note à partir de laquelle contrôler", criteria.getSuspect());
		statusErrorField = addField(thresholdsPanel, "Page en erreur HTTP", criteria.getStatusError());
		penalizedField = addField(thresholdsPanel, "Page signalée", criteria.getPenalized());

		siteLinksPanel = createGroup("Liens vers le site");
		noLinkField = addField(siteLinksPanel, "Aucun lien vers le site", criteria.getNoLink());
		noFollowField = addField(siteLinksPanel, "Liens tous nofollow", criteria.getNoFollow());
		optimizedField = addField(siteLinksPanel, "Ancre optimisée", criteria.getOptimized());
		optimizedLowPRField = addField(siteLinksPanel, "Ancre optimisée sur PR < 2", criteria.getOptimizedLowPR());

		keywordsPanel = createGroup("Mots-clés");
		urlFilterField = addField(keywordsPanel, "Par mot toxique dans l'URL", criteria.getUrlFilter());
		pageFilterField = addField(keywordsPanel, "Par mot toxique dans la page", criteria.getPageFilter());
		titleToxicKwField = addField(keywordsPanel, "Par mot toxique dans le titre", criteria.getTitleToxicKw());
		detectedLangField = addField(keywordsPanel, "Langue différente du site", criteria.getDetectedLang());

		contentPanel = createGroup("Contenu");
		titleLongField = addField(contentPanel, "Longueur de titre maximale", criteria.getTitleLong());
		titleLongPointsField = addField(contentPanel, "Titre trop long", criteria.getTitleLongPoints());
		contactField = addField(contentPanel, "Pas de page contact", criteria.getContact());
		sponsorField = addField(contentPanel, "Page sponsorisée (retranché)", criteria.getSponsor());
		adSenseField = addField(contentPanel, "Par publicité AdSense au-delà de 3", criteria.getAdSense());

		domainPanel = createGroup("Domaine");
		domainLengthField = addField(domainPanel, "Par caractère au-delà de 20", criteria.getDomainLength());
		extraHyphenField = addField(domainPanel, "Par tiret dans le domaine", criteria.getExtraHyphen());
		rcaField = addField(domainPanel, "Par % de code d'ancres (RCA)", criteria.getRca());

		outboundLinksPanel = createGroup("Liens sortants");
		fromExternalField = addField(outboundLinksPanel, "Seuil de liens sortants", criteria.getFromExternal());
		externalField = addField(outboundLinksPanel, "Par lien sortant au-delà du seuil", criteria.getExternal());

		// The groups are added in an order that keeps each pair shown together side by side in the
		// flow: thresholds with site links, keywords with content, and domain with outbound links.
		JPanel groups = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JPanel group : new JPanel[] {thresholdsPanel, siteLinksPanel, keywordsPanel, contentPanel, domainPanel, outboundLinksPanel}) {
			groups.add(group);
		}
		// hideAll runs only once all six groups exist. The first pair is then shown as the initial
		// view, matching the first button.
		hideAll();
		thresholdsPanel.setVisible(true);
		siteLinksPanel.setVisible(true);

		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		addButton(buttonBar, "Seuils et liens").addActionListener(new ShowThresholdsAndLinksAction(this));
		addButton(buttonBar, "Mots-clés et contenu").addActionListener(new ShowKeywordsAndContentAction(this));
		addButton(buttonBar, "Domaine et liens sortants").addActionListener(new ShowDomainAndOutboundAction(this));
		// Save and refresh both get this panel and the session, and the panel supplies the texts
		// as typed.
		JButton saveButton = new JButton("Enregistrer", new ImageIcon(Img.class.getResource("save.png")));
		saveButton.addActionListener(new SaveCriteriaAction(this, controller));
		buttonBar.add(saveButton);
		JButton refreshButton = new JButton("Recalculer les notes", new ImageIcon(Img.class.getResource("recur.png")));
		refreshButton.addActionListener(new RefreshAction(this, controller));
		buttonBar.add(refreshButton);

		add(buttonBar, BorderLayout.NORTH);
		add(groups, BorderLayout.CENTER);
	}

	private static JPanel createGroup(String title) {
		// Zero rows lets the grid grow with each added field. The two columns pair each label with
		// its field, with a 10 px horizontal gap and a 5 px vertical gap.
		JPanel group = new JPanel(new GridLayout(0, 2, 10, 5));
		group.setBorder(new TitledBorder(title));
		return group;
	}

	private static JTextField addField(JPanel group, String label, int value) {
		// The field is prefilled with the int as text, so 15 becomes "15". The 6 is the display
		// width in characters, not a length limit.
		JTextField field = new JTextField(String.valueOf(value), 6);
		// The label is added before the field, so each grid row reads label, then value.
		group.add(new JLabel(label));
		group.add(field);
		return field;
	}

	private static JButton addButton(JPanel bar, String text) {
		JButton button = new JButton(text);
		bar.add(button);
		return button;
	}

	/**
	 * Does not revalidate or repaint. Each caller makes two groups visible right after calling it.
	 */
	public final void hideAll() {
		for (JPanel group : new JPanel[] {thresholdsPanel, siteLinksPanel, outboundLinksPanel, keywordsPanel, contentPanel, domainPanel}) {
			group.setVisible(false);
		}
	}

	/**
	 * Each getter returns the field's raw text, untrimmed and unparsed, so it may be empty or
	 * non-numeric.
	 */
	public final String getAdSenseText() { return adSenseField.getText(); }
	public final String getContactText() { return contactField.getText(); }
	public final String getDangerText() { return dangerField.getText(); }
	public final String getDetectedLangText() { return detectedLangField.getText(); }
	public final String getDomainLengthText() { return domainLengthField.getText(); }
	public final String getExternalText() { return externalField.getText(); }
	public final String getExtraHyphenText() { return extraHyphenField.getText(); }
	public final String getFromExternalText() { return fromExternalField.getText(); }
	public final String getNoLinkText() { return noLinkField.getText(); }
	public final String getNoFollowText() { return noFollowField.getText(); }
	public final String getOptimizedText() { return optimizedField.getText(); }
	public final String getOptimizedLowPRText() { return optimizedLowPRField.getText(); }
	public final String getPageFilterText() { return pageFilterField.getText(); }
	public final String getPenalizedText() { return penalizedField.getText(); }
	public final String getRcaText() { return rcaField.getText(); }
	public final String getTitleLongText() { return titleLongField.getText(); }
	public final String getTitleLongPointsText() { return titleLongPointsField.getText(); }
	public final String getTitleToxicKwText() { return titleToxicKwField.getText(); }
	public final String getSponsorText() { return sponsorField.getText(); }
	public final String getStatusErrorText() { return statusErrorField.getText(); }
	public final String getSuspectText() { return suspectField.getText(); }
	public final String getUrlFilterText() { return urlFilterField.getText(); }
}
