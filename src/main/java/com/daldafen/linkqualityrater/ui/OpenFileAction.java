/*
 * Listens to the Open button. On a click it reaches MainMenu through the panel's field and calls
 * openFile with false.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileAction implements ActionListener {
    private InputPanel inputPanel;

    OpenFileAction(InputPanel _inputPanel) {
        inputPanel = _inputPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        inputPanel.mainMenu.openFile(false);     // load list
    }

}
