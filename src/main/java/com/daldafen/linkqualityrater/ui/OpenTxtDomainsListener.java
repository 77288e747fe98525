package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenTxtDomainsListener implements ActionListener{
    private MainMenu menu;
    
    OpenTxtDomainsListener(MainMenu mn){
        menu = mn;
    }
    @Override
    public final void actionPerformed(ActionEvent e){
        // Runs the Excel report import, then resets the progress bar to zero.
        menu.openFileKeepDomains();
        menu.mainUI.getProgressBar().setValue(0);
    }
}
