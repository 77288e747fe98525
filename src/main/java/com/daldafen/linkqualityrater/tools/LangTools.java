/*
 * Demonstration entry point that gets the shared detector instance and prints the language it
 * reports for French, Spanish, English and Chinese sample text, and for an empty string.
 */
package com.daldafen.linkqualityrater.tools;

import me.champeau.ld.UberLanguageDetector;

public class LangTools {


    public static void main(String[] args) {
        UberLanguageDetector d = UberLanguageDetector.getInstance();
        System.out.println(d.detectLang("ceci est un petit texte en français"));
        System.out.println(d.detectLang("este es otro texto"));
        System.out.println(d.detectLang("this is another one"));
         System.out.println(d.detectLang("公司是一家专业的钢管销售企业，在钢管行业中有较高的信誉，常年经营成都、包钢、冶钢、鲁宝、鞍钢、安阳、宝钢、攀纲、"));
         System.out.println(d.detectLang(""));
    }

}
