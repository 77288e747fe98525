/*
 * Gives each label cell of the details table a tooltip chosen by exact string match on the label
 * text. It reuses the default renderer component for the text and selection colours.
 */
package com.daldafen.linkqualityrater.ui.details;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the label column. It adds a tooltip keyed on the exact label text. The same
 * component renders every label cell, so the tooltip is cleared first for labels that match no
 * key. value must be non-null because equals is called on it. HTML section headers match none of
 * the keys.
 */
public final class TooltipCellRenderer extends DefaultTableCellRenderer {
	/**
	 * DefaultTableCellRenderer returns itself as the component, so this field and the
	 * setToolTipText calls below act on the same object.
	 */
	private Component renderedComponent;

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		this.renderedComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
				column);
		setToolTipText(null);

		// None of these tests has an else, so every key is tested for each cell, and a later match
		// overwrites the tooltip set by an earlier one.
		if (value.equals("Note")) {
			setToolTipText(
					"Plus elle est élevé, plus le lien est à vérifier manuellement. Une note négative indique une page inaccessible, ou non indexable, ou sans lien vers le site, ou avec des liens nofollow");
		}

		if (value.equals("Status")) {
			setToolTipText("Code Status HTTP");
		}

		if (value.equals("Méta robots")) {
			setToolTipText("Contenu de la balise Méta robots");
		}

		if (value.equals("Langue")) {
			setToolTipText(
					"Il s'agit de la langue de la page déterminée à l'aide un classificateur, et non pas du contenu de l'attribut 'lang' de la balise html ");
		}

		if (value.equals("Title")) {
			setToolTipText("Contenu de la balise title");
		}

		if (value.equals("Mots")) {
			setToolTipText(
					"Nombre de mots de la page, avec indication du nombre de stopwords et de leur pourcentage par rapport au texte complet");
		}

		if (value.equals("Filtré dans URL")) {
			setToolTipText(
					"Présence de mots associés à des thématiques comme la voyance le sexe ou le casino dans l'URL");
		}

		if (value.equals("Filtré dans Page")) {
			setToolTipText(
					"Présence de mots associés à des thématiques comme la voyance le sexe ou le casino dans le contenu de la page. Attention, parfois leur présence est justifiée.");
		}

		if (value.equals("Liens total")) {
			setToolTipText("Nombre total de liens dans la page");
		}

		if (value.equals("Sortants")) {
			setToolTipText("Nombre total de liens sortants de la page");
		}

		if (value.equals("RCA")) {
			setToolTipText("Ratio Code Anchors : le pourcentage entre le html de la page et le html de tous les liens. Une page qui n'a que des liens aura un RCA élevé");
		}

		if (value.equals("Lien réciproque")) {
			setToolTipText("Échange de liens A-B. Vérification limitée à cette URL et l'accueil du domaine qui reçoit les liens !");
		}

		// "---" is tested here and twice more below. The last test, with the rel=author text, runs
		// last and wins. So every "---" label shows that text: rowLabels 18, 24, 25 and 33.
		if (value.equals("---")) {
			setToolTipText("Le domaine est présent dans une liste de sites à faible qualité");
		}

		if (value.equals("PageRank")) {
			setToolTipText("Toolbar PageRank du domaine");
		}

		// Overwritten by the later "---" test before the component is returned.
		if (value.equals("---")) {
			setToolTipText("Adresse e-mail trouvée en clair dans la source");
		}

		if (value.equals("Contact")) {
			setToolTipText("Page de contact du site");
		}

		if (value.equals("Script")) {
			setToolTipText("Script ou logiciel avec lequel le site a été créé");
		}

		if (value.equals("Ip")) {
			setToolTipText("Adresse IP du domaine");
		}

		if (value.equals("BlockC")) {
			setToolTipText("BlockC du domaine. Si l'IP est AA.BB.CC.DD, le blockC est AA.BB.CC");
		}

		if (value.equals("UA Analytics")) {
			setToolTipText("Code de suivi de Google Analytics");
		}

		if (value.equals("ID AdSense")) {
			setToolTipText("ID du compte Google AdSense des publicités présentes sur la page");
		}

		if (value.equals("Qté AdSense")) {
			setToolTipText("Nombre de publicités AdSense présentes sur la page");
		}

		if (value.equals("---")) {
			setToolTipText("Attribut rel=author pointant vers un compte Google+");
		}

		if (value.equals("Publisher")) {
			setToolTipText("Contenu d'un attribut rel=publisher pointant vers un compte Google+");
		}

		if (value.equals("Google WMT")) {
			setToolTipText("Code de vérification Google Webmaster Tools");
		}

		if (value.equals("Bing WMT")) {
			setToolTipText("Code de vérification Bing Webmaster Tools");
		}

		if (value.equals("Pinterest Verify")) {
			setToolTipText("Code de vérification Pinterest");
		}

		if (value.equals("ID")) {
			setToolTipText("ID à usage interne, rien à voir avec le site");
		}

		return this.renderedComponent;
	}
}
