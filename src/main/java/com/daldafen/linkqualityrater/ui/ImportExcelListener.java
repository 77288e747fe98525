/*
 * Runs the Excel report import through MainMenu, then sets the progress bar back to zero whether
 * or not a file was chosen.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExcelListener implements ActionListener{
    private MainMenu menu;
    
    ImportExcelListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        menu.importExcelReport();
        menu.mainUI.getProgressBar().setValue(0);
    }
}
