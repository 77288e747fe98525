/*
 * Hands the Excel report menu action to MainMenu.exportExcel, which asks for a path and writes the
 * report.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportExcelListener implements ActionListener{

    private MainMenu menu;

    ExportExcelListener(MainMenu mn) {
        menu = mn;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        menu.exportExcel();
    }
}
