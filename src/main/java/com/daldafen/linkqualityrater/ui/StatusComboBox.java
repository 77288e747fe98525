package com.daldafen.linkqualityrater.ui;

import javax.swing.JComboBox;

public final class StatusComboBox extends JComboBox {
    public StatusComboBox() {
        super();
        // Items are added in this order, so their indexes run 0 to 6. The "Non traité" text also
        // appears in RecrawlUnavailableListener.
        addItem("0 - Sans danger");
        addItem("0 - Pas de lien");
        addItem("0 - Lien nofollow");
        addItem("0 - Page non indexable");
        addItem("1 - A contrôler");
        addItem("2 - A contrôler ++");
        addItem("Non traité");
    }
}
