/*
 * Ends the whole JVM with status 0 on click; the constructor ignores its menu argument.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitListener implements ActionListener{
    QuitListener(MainMenu mn){
    }
    @Override
    public final void actionPerformed(ActionEvent e){
    	System.exit(0);
    }
}
