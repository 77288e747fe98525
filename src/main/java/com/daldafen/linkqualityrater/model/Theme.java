/*
 * Shared constants for the interface: a palette of colors, a standard margin, a list of sponsor
 * phrases and a default value, all static so callers use them without creating an instance.
 */
package com.daldafen.linkqualityrater.model;

import java.awt.Color;
import java.awt.Insets;
import java.util.Properties;

public final class Theme extends Properties  {
    public static final Color PRIMARY_COLOR = new Color(61, 96, 121);    
    public static final Color ORANGE_COLOR = new Color(191,98,4);
    public static final Color LIGHT_COLOR = new Color(250, 250, 250);   
    public static final Color YELLOW_COLOR = new Color(255, 220, 35);   
    public static final Color RED_COLOR = new Color(169, 46, 34);  
    public static final Color GREY_COLOR = new Color(142, 143, 145);  
    public static final Color BLUE_COLOR = new Color(115, 164, 209);
    public static final Color CREAM_COLOR = new Color(242, 242, 189);
    /**
     * Insets has public mutable fields, so changing this object changes the margin for every user
     * of it.
     */
    public static final Insets MARGIN = new Insets(5,5,5,5);  //Margen

    /**
     * The array reference is final, but any caller can still reassign its entries.
     */
    public static final String[] SPONSOR_KEYWORDS = {"guest post", 
        "article sponsorisé",
        "articles sponsorisés",
    };
    public static final Integer DEFAULT_VALUE = 1;

    
    public Theme(){
           
    }

}
