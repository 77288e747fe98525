/*
 * Counts how often each word occurs in a text and reports the five entries that come first after
 * sorting, each with its share of all tokens, plus a word-count summary. Each space-separated
 * token is lowercased and stripped of whitespace, French elision prefixes and some punctuation. It
 * is then dropped if it is in the stopword set, or if it is new and shorter than three characters.
 * wordFrequencies returns both reports as a two-element array, and main runs it once on a sample
 * French text.
 */
package com.daldafen.linkqualityrater.tools;

import com.daldafen.linkqualityrater.model.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class NLPTools {

    /**
     * The stopwords set is queried for every token, so it must not be null, and its entries only
     * match if they are already lowercased and stripped the same way as the tokens.
     */
    public static String[] wordFrequencies(String input, HashSet<String> stopwords) {
        HashMap<String, Integer> wfs = new HashMap<String, Integer>();
        // Splits only on the space character, so two spaces in a row yield no empty token, while
        // tabs or newlines stay inside a token and are removed on the next lines.
        StringTokenizer st = new StringTokenizer(input, " ");
        // Taken before any filtering, so this total includes stopwords and short tokens, and it is
        // the denominator of every percentage below.
        int words = st.countTokens();
        while (st.hasMoreTokens()){
            // Lowercasing first lets "L'agence" lose its "l'" and become "agence". The elision
            // pattern is not anchored, so it also strips matches inside a word: "aujourd’hui"
            // becomes "aujourhui". A token made only of punctuation, such as ":", ends up empty.
            String current = st.nextToken().toLowerCase().replaceAll("\\s+", "").replaceAll("d'|d’|c'|c’|j'|j’|l'|l’|m'|m’|n'|n’|qu'|qu’|s'|s’|t'|t’", "").replaceAll("\\.", "").replaceAll(",", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\!", "").replaceAll("\\?", "").replaceAll("\\:", "");
            if (!stopwords.contains(current)) {
                Integer wf = wfs.get(current);
                if (wf == null) {
                    // The length test applies only to words not yet in the map, so tokens of one
                    // or two characters, including empty ones, are never counted.
                    if (current.length()>2) {
                        // The first sighting stores Theme.DEFAULT_VALUE as the starting count, and
                        // each later sighting adds one to it.
                        wfs.put(current, Theme.DEFAULT_VALUE);
                    }
                } else {
                    wfs.put(current, wf + 1);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(wfs.entrySet());
        // The order IntValueDescComparator puts the entries in decides which five words are
        // reported.
        Collections.sort(entries, new IntValueDescComparator());
        StringBuilder topWordsWf = new StringBuilder();

        int limitCount = 1;
        for (Map.Entry<String, Integer> entry : entries) {
            // limitCount starts at 1, so only entries 1 to 5 are appended. The loop still walks
            // the remaining entries without using them.
            if (limitCount < 6) {
                // words cannot be zero here, because the map holds an entry only if at least one
                // token was read. For example, a count of 12 out of 600 tokens gives 2.00.
                double wfPercentage = 100.0*entry.getValue() / words;
                // Produces text such as "agence" 12 (2.00%). followed by a space. String.format
                // uses the default locale, so the decimal separator may be a comma.
                topWordsWf.append("\"").append(entry.getKey()).append("\" ").append(entry.getValue()).append(" (").append(String.format("%.2f",wfPercentage)).append("%). ");
                limitCount++;
            }
        }

        StringBuilder wordCount = new StringBuilder();
        // The number after the "stopwords" label is the number of distinct counted words,
        // wfs.size().
        wordCount.append(words).append(". stopwords: ").append(wfs.size());
        // The guard avoids an integer division by zero when the input has no tokens.
        if (words > 0) {
            // Integer division truncates: 150 distinct words out of 600 tokens gives 25.
            wordCount.append("(").append(100 * wfs.size() / words).append("%)");
        }

        // Index 0 holds the top-word report and index 1 holds the count summary.
        return new String[] {topWordsWf.toString(), wordCount.toString()};
    }

    public static void main(String[] args) {
        // The stopword set is empty, so only the length and punctuation rules filter words in this
        // run.
        System.out.println(NLPTools.wordFrequencies("Notre agence de référencement  L'agence Webrix Référencement œuvre depuis plus de 15 ans dans l'optimisation de la visibilité en ligne de sites internet. Nous répondons à une problématique simple, mais essentielle pour votre entreprise : votre chiffre d'affaire dépend de votre taux de conversion et du volume de votre trafic.  Vous avez un site internet, mais ne recevez aucune visite ? Vous avez du trafic, mais ne transformez pas vos visiteurs en clients ? Faites appel à un professionnel du web. Notre activité de création de site existe depuis 1996. Nos agences webrix.example et referencement-web.example, optimisent votre positionnement sur les moteurs de recherches depuis 1998.  Nos domaines d'expertise nous permettent de définir votre stratégie et de vous accompagner dans vos projets de référencement naturel, référencement local, campagnes de liens sponsorisés, créations et refontes de sites ainsi que sur toutes questions liées à votre présence sur les réseaux sociaux et votre e-réputation.  Quelque soit votre profil ou votre secteur d'activité, nous pouvons répondre à vos attentes. Nous intervenons auprès d'une majorité de TPE-PME-PMI issues de secteurs variés et, témoignagne de notre expertise, nous comptons également parmi nos clients des grands comptes comme Norvia, Quickbite ou Assurix.  Optimiser votre référencement améliore votre visibilité Nos domaines d’expertise privilégiés Référencement e-commerce Vous disposez d’une boutique en ligne ? Notre agence, spécialisée dans le référencement de sites e-commerce, Prestashop notamment, vous propose ses services pour améliorer votre visibilité sur les moteurs de recherches. Nos compétences en optimisation de sites e-commerce nous permettent d'améliorer le positionnement de vos produits très rapidement.   Référencement local Face à une concurrence de plus en plus forte sur des mots-clés génériques, nous mettons en place votre stratégie de référencement local afin de positionner efficacement votre entreprise sur les recherches concernant sa zone de chalandise. Le référencement local est indispensable aux entreprises à l'influence locale, départementale ou régionale. Il offre une opportunité de positionnement complémentaire au référencement naturel. Référencement vidéo Spécialiste du référencement multimédia, notre agence vous accompagne dans l’optimisation de vidéos pour apparaître au sommet des résultats de recherche sur Youtube et Google. L'utilisation des vidéos est aujourd’hui un incontournable pour développer votre audience et votre visibilité sur internet. E-réputation Experte en e-réputation, l’agence de référencement Webrix vous aide à contrôler l’image de votre société et à détecter les espaces de discussion sur lesquelles votre marque apparaît. Cela concerne votre notoriété sur internet, la relation liée avec vos clients et la gestion des buzz et bad-buzz. Campagne de liens sponsorisés : Google Adwords Notre expert certifié Google Adwords / Google Partners prendra en charge vos campagnes de liens sponsorisés pour positionner votre site dans les premiers résultats de Google. AdWords représente une véritable opportunité de positionnement supplémentaire pour être vu de votre clientèle. Un complément idéal au référencement naturel. Pourquoi sélectionner notre agence ? Ancienneté : 15 ans d’expérience / 16 salariés Expérience : + de 600 clients ont bénéficié de nos conseils et de notre expertise Sécurité : suivi de l’avancée de votre projet grâce à 2 outils : Google Analytics et les rapports de positionnement Rentabilité : 85% de nos clients renouvellent leur prestation après la 1ère année Résultats : Des améliorations de positionnement entre 1 et 4 mois après le début de la prestation ! Certifications : Agence certifiée Adwords et CESEO (référencement naturel) Partenaire de votre réussite  Notre agence de référencement s'adapte à votre secteur et à vos objectifs.  Notre expérience nous permet de travailler avec des clients de tous horizons : médical, industriel, juridique, formation, services, ingénierie, artisans, environnement..  Nous prenons chaque client dans toute son originalité avec une stratégie unique, des interlocuteurs dédiés et un soin particulier apporté à chaque projet. Référencement Google, comment ça marche ?  Google, leader sur le marché des moteurs de recherche (91% de parts de marché en France), classe les sites dans son index grâce à un algorithme complexe (comportant plus de 200 facteurs). Cette algorithme évolue de plus en plus vite afin d'améliorer la pertinence de ses résultats et la compréhension des requêtes envoyées par les internautes.  De ce fait, référencer un site internet n’a jamais demandé autant de savoir-faire qu’en 2014.  Le référencement naturel est un travail de fond qui s'inscrit dans la durée. Mais son retour est inégalable. Une fois bien positionné dans les résultats de recherches, il devient très compliqué pour un concurrent de vous déloger. A ce sujet consultez notre dossier sur les facteurs de positionnement.  Quels sont les critères principaux pris en compte par l'algorithme de Google lors du référencement d'un site ? 1. Performances globales du site (temps de chargement des pages) 2. L’Accessibilité du site pour les moteurs et les internautes 3. La sémantique des pages (votre site possède-t-il du contenu orienté utilisateur et seo-friendly ?) 4. La popularité du site (votre site reçoit-il des backlinks de qualité ?) Augmentez votre  visibilité sur internet Demandez un audit !  Vous avez compris l’intérêt d’une bonne stratégie de référencement et vous souhaitez vous orienter vers un professionnel digne de confiance ?  Demande d'audit  Contactez-nous en remplissant ce formulaire de demande en ligne. Nous vous ferons une proposition sur-mesure des optimisations dont votre site a besoin.", new HashSet<>()));
    }
}
