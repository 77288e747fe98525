/*
 * Writes every LinkRecord in the session's pages to the MySQL singleton: connect, save each record
 * in iteration order, then close and log to the console.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.MySQL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Save To Database menu item
 *
 */
final class SaveToDatabaseListener implements ActionListener{
	private MainUI mainUI;

	SaveToDatabaseListener(MainUI mainUI){
		super();
		this.mainUI = mainUI;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
		MySQL mysql = MySQL.getInstance();
		mysql.connect();
		
		//save
		for (LinkRecord lr : this.mainUI.controller.pages){
			mysql.saveLink(lr);
		}
		
		// The connection is closed once, only after the whole loop has run.
		mysql.close();
		System.out.println("bdd stop");

	}
	
}
