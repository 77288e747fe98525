/*
 * Asks for a save location with a native dialog, then passes the whole loaded link list to
 * FileTools.exportCsv.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.tools.FileTools;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportCsvListener implements ActionListener{

    private MainMenu menu;

    ExportCsvListener(MainMenu mn) {
        menu = mn;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String path;
        FileDialog fileDialog = new FileDialog(this.menu.mainUI, "Enregister", FileDialog.SAVE);
        fileDialog.setVisible(true);
        // Cancelled: nothing is written.
        if (fileDialog.getFile() == null) {
            return;
        }
        // The path is used as typed: unlike the Excel and disavow exports, no extension is added,
        // so a file named "links" stays "links".
        path = fileDialog.getDirectory() + fileDialog.getFile();
        
        FileTools.exportCsv(path, menu.mainUI.controller.pages);
    }
}
