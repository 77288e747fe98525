package com.daldafen.linkqualityrater.ui;

/**
 * Runnable starting the MainUI
 *
 */
final class MainUiStarter implements Runnable {

	@Override
	public final void run() {
		// MainUI is constructed only for its side effects, and the reference is dropped.
		new MainUI();				
	}

}
