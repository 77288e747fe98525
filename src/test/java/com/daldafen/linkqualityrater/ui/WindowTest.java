package com.daldafen.linkqualityrater.ui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * One window per test JVM (surefire forks one JVM per test class), built behind the licence
 * check before the class's tests and closed after them.
 */
abstract class WindowTest {

	static MainUI ui;

	@BeforeAll
	static void openWindow() throws Exception {
		ui = Gui.open();
	}

	/**
	 * Closes the window and ends JavaFX before the JVM exits: JavaFX work still running at the
	 * exit has been seen to abort the JVM after its tests had passed.
	 */
	@AfterAll
	static void closeWindow() throws Exception {
		Gui.edt(() -> {
			ui.dispose();
			return null;
		});
		CountDownLatch idle = new CountDownLatch(1);
		Platform.runLater(idle::countDown);
		idle.await(60, TimeUnit.SECONDS);
		Platform.exit();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("JavaFX Application Thread".equals(thread.getName())) {
				thread.join(60000);
			}
		}
	}
}
