/*
 * Serves a list of LinkRecords to a Swing JTable, one row per record and 35 columns. getValueAt
 * maps each column index to one record getter or a fixed text, and setValueAt writes the
 * manual-check flag and the reason back into the record. Header tooltips come from columnTooltips
 * through the header built by createHeader, which needs setParent to be called first. The rows
 * list is held by reference, not copied.
 */
package com.daldafen.linkqualityrater.model;

import com.daldafen.linkqualityrater.ui.LinkTable;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import ressourceslqr.img.Img;

public final class PageTableModel extends AbstractTableModel {
    
    /**
     * Index i here, the case i in getValueAt and the entry i in columnTooltips all describe the
     * same column, so a column must be added or moved in all three places together.
     */
    private String columnNames[] = { "", "Ouvrir", "URL",
                                     "Contrôler manuellement ?", "Note", "Status",
                                     "Méta robots", "Langue", "Title",
                                     "Densité de mots-clés", "Mots",                                     
                                     "Filtré dans URL", "Filtré dans Page",
                                     "Liens total", "Sortants", "RCA", "Lien réciproque",
                                     "---", "Domaine", "Tld", "PageRank",
                                     "---", "---", "Script", "Ip", "Pays (code)",
                                     "BlockC", "UA Analytics", "ID AdSense", "Qté AdSense",
                                     "---", "Publisher", "Google WMT", "Bing WMT", "Pinterest Verify" };
    
    /**
     * Read by LinkTableHeader with the model column index, so a column keeps its tooltip after the
     * user drags it. A null entry shows no tooltip. The array has at least as many entries as
     * columnNames.
     */
    String columnTooltips[] = {
        null,
        "Ouvrir cette URL dans un navigateur",
        null,
        "Le niveau de contrôle manuel que ce lien demande en fonction des seuils que vous avez défini dans les critères de notation",
        "Plus elle est élevé, plus le lien est à vérifier manuellement. Une note négative indique une page inaccessible, ou non indexable, ou sans lien vers le site, ou avec des liens nofollow",
        "Code Status HTTP",
        "Contenu de la balise Méta robots",
        "Il s'agit de la langue de la page déterminée à l'aide un classificateur, et non pas du contenu de l'attribut 'lang' de la balise html ",
        "Contenu de la balise title",
        "Mots les plus courants de la page sous la forme 'Mot' nombre d'occurrences (pourcentage par rapport au texte)",
        "Nombre de mots de la page, avec indication du nombre de stopwords et de leur pourcentage par rapport au texte complet",
        "Présence de mots associés à des thématiques comme la voyance le sexe ou le casino dans l'URL",
        "Présence de mots associés à des thématiques comme la voyance le sexe ou le casino dans le contenu de la page. Attention, parfois leur présence est justifiée.",
        "Nombre total de liens dans la page",
        "Nombre total de liens sortants de la page",
        "Ratio Code Anchors : le pourcentage entre le html de la page et le html de tous les liens. Une page qui n'a que des liens aura un RCA élevé",
        "Échange de liens A-B. Vérification limitée à cette URL et l'accueil du domaine qui reçoit les liens !",
        "Le domaine est présent dans une liste de sites à faible qualité",
        null,
        null,
        "PageRank",
        "---",
        "Contact",
        "Script ou logiciel avec lequel le site a été créé",
        "Adresse IP du domaine",
        null,
        "BlockC du domaine. Si l'IP est AA.BB.CC.DD, le blockC est AA.BB.CC",
        "Code de suivi de Google Analytics",
        "ID du compte Google AdSense des publicités présentes sur la page",
        "Nombre de publicités AdSense présentes sur la page",
        "---",
        "Contenu d'un attribut rel=publisher pointant vers un compte Google+",
        "Code de vérification Google Webmaster Tools",
        "Code de vérification Bing Webmaster Tools",
        "Code de vérification Pinterest",
        "ID à usage interne, rien à voir avec le site"
    };
    /**
     * Each element must be a LinkRecord, since getValueAt and setValueAt cast to that type.
     */
    private ArrayList rows;
    /**
     * Used only by createHeader to reach the table's column model.
     */
    private LinkTable parent;
    
    public PageTableModel(ArrayList rows) {
        this.rows = rows;
    }

    /**
     * Boolean makes JTable draw column 0 as a checkbox and Integer lets it handle the score in
     * column 4 as a number. Every other column reports String.
     */
    public final Class getColumnClass(int col) {
        if (col == 0) {
            return Boolean.class;
        } else if (col == 4) {
            return Integer.class;
        } else {
            return String.class;
        }
    }

    public final int getColumnCount() {
        return columnNames.length;
    }

    public final String getColumnName(int col) {
        return columnNames[col];
    }

    public final int getRowCount() {
        return rows.size();
    }

    /**
     * row indexes straight into rows, so it must be below getRowCount.
     */
    public final Object getValueAt(int row, int col) {
        
        LinkRecord r = (LinkRecord) rows.get(row);

        switch (col) {
        case 0:
            return r.isManualCheck();
        case 1:
            // Loads the browser icon resource again on every call.
            return new ImageIcon(Img.class.getResource("browser.png"));
        case 2:
            return r.getUrl();
        case 3:
            return r.getManualControlReason();
        case 4:
            return r.getScore();
        case 5:
            return r.getHttpStatus();
        case 6:
            return r.getMetaRobots();
        case 7:
            return r.getLanguage();
        case 8:
            return r.getPageTitle();
        case 9:
            return r.getKeywordDensity();
        case 10:
            return r.getWordCountText();
        case 11:
            return r.getUrlWords();
        case 12:
            return r.getPageWords();
        case 13:
            return r.getLinkCount();
        case 14:
            return r.getOutboundLinkCount();
        case 15:
            return r.getRcaPercent();
        case 16:
            // Turns the reciprocal flag into the visible text "Oui" or "Non".
            if (r.isReciprocal()) {
                return "Oui";
            }
            return "Non";
        case 17:
            return "---";
        case 18:
            return r.getDomain();
        case 19:
            return r.getTld();
        case 20:
            return r.getPageRank();
        case 21:
            return "---";
        case 22:
            return r.getContact();
        case 23:
            return r.getScript();
        case 24:
            return r.getIp();
        case 25:
            // Country name, a space, then the code; with both unset this shows "--- ---".
            return r.getCountryName() + " " + r.getCountryCode();
        case 26:
            return r.getBlockC();
        case 27:
            return r.getAnalyticsId();
        case 28:
            return r.getAdsenseId();
        case 29:
            return r.getAdsenseCount();
        case 30:
            return r.getAuthor();
        case 31:
            return r.getGooglePlusPublisher();
        case 32:
            return r.getGoogleWmtCode();
        case 33:
            return r.getBingVerifyCode();
        case 34:
            return r.getPinterestVerifyCode();
        default:
        }
        // Only reached for an index past 34, which gives an empty cell.
        return null;
    }

    /**
     * Only columns 0 and 1 accept edits: the manual-check box and the open icon.
     */
    public final boolean isCellEditable(int row, int col) {
        if (col < 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Column 0 needs a Boolean value and column 3 a String; edits to any other column are ignored.
     */
    public final void setValueAt(Object value, int row, int col) {
        
        switch (col) {
        case 0:
            ((LinkRecord) rows.get(row)).setManualCheck(((Boolean) value).booleanValue());
            break;
        case 3:
            ((LinkRecord) rows.get(row)).setManualControlReason((String) value);
            break;
        default:
        }
    }


    /**
     * Replaces the list the table reads. The list is kept by reference, so later changes to it are
     * visible through getValueAt.
     */
    public final void setRows(ArrayList rows) {
        this.rows = rows;
    }

    /**
     * parent must already be set through setParent, because its column model is read here.
     */
    public final JTableHeader createHeader() {
        return new LinkTableHeader(this, parent.getColumnModel());
    }

    public final void setParent(LinkTable parent) {
        this.parent = parent;
    }

}
