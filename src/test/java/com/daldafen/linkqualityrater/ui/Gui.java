/*
 * Drives the real Swing window from a test thread. Every component access goes through `edt`,
 * which runs a task on the event thread and hands back its result or exception. Actions that open
 * modal dialogs are posted with `clickLater`. The dialog is then found by polling
 * `Window.getWindows` with `waitFor`/`window` and answered through `find`, `button` or the
 * file-dialog helpers. `open` clears preferences, waits for port 80, then builds `MainUI` while a
 * second thread accepts the terms.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldafen.linkqualityrater.ui.dialogs.LicenceDialog;
import com.daldafen.linkqualityrater.ui.dialogs.MessageDialog;
import com.daldafen.linkqualityrater.ui.dialogs.OpenDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the real window the way a user does: buttons, menus, modal dialogs.
 */
final class Gui {

	/**
	 * Folder holding the test list, the CSV list and the other inputs the tests read.
	 */
	static final Path SITES = Paths.get("src/test/resources");
	static final String TARGET = "http://www.mon-jardin.fr/";
	/**
	 * Set by `open`'s helper thread once the terms dialog was found, so a test can check the terms
	 * were asked.
	 */
	static boolean licenceShown;

	private Gui() {
	}

	/** Empty preferences, the stand-in web server up, then the window with its terms accepted. */
	static MainUI open() throws Exception {
		Path prefs = Paths.get(System.getProperty("java.util.prefs.userRoot"));
		if (Files.exists(prefs)) {
			try (Stream<Path> files = Files.walk(prefs)) {
				// Paths are deleted in reverse order, deepest first, because File.delete leaves a
				// folder that still has children.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		waitFor("stand-in web server", () -> {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		// Building MainUI shows the modal terms dialog on the event thread and blocks there.
		// Another thread must find that dialog and accept it; its `edt` task runs in the modal
		// dialog's own event loop.
		Thread accept = new Thread(() -> {
			try {
				LicenceDialog licence = window(LicenceDialog.class, w -> true);
				licenceShown = true;
				edt(() -> {
					((JCheckBox) find(licence, JCheckBox.class, "J'accepte ces conditions d'utilisation")).doClick();
					button(licence, "J'accepte").doClick();
					return null;
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		accept.start();
		MainUI ui = edt(() -> new MainUI(true));
		// Joining makes sure the acceptance ran, and set `licenceShown`, before the window is
		// returned.
		accept.join();
		return ui;
	}

	static <T> T edt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		SwingUtilities.invokeLater(future);
		// Waits at most 60 seconds; a longer task ends in a TimeoutException. A failure inside the
		// task is rethrown as its own Error or Exception rather than wrapped.
		try {
			return future.get(60, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	/** Clicks without waiting: for actions that open a modal dialog. */
	static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
		// Polls every 100 ms for up to 60 seconds, then fails with an assertion that names `what`.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.get()) {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends Window> T window(Class<T> type, Predicate<T> test) throws InterruptedException {
		AtomicReference<T> found = new AtomicReference<>();
		waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				// The first showing window of the type that passes `test` wins. The casts follow
				// the isInstance check.
				if (type.isInstance(w) && w.isShowing() && test.test((T) w)) {
					found.set((T) w);
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	static MessageDialog message(String title) throws InterruptedException {
		return window(MessageDialog.class, d -> title.equals(d.getTitle()));
	}

	/** Waits for the message dialog, presses its Ok button and returns its text. */
	static String closeMessage(String title) throws Exception {
		MessageDialog dialog = message(title);
		return edt(() -> {
			String text = texts(dialog);
			button(dialog, "Ok").doClick();
			return text;
		});
	}

	static String texts(Container root) {
		StringBuilder all = new StringBuilder();
		for (Component c : root.getComponents()) {
			if (c instanceof javax.swing.JLabel) {
				all.append(((javax.swing.JLabel) c).getText()).append('\n');
			} else if (c instanceof javax.swing.text.JTextComponent) {
				all.append(((javax.swing.text.JTextComponent) c).getText()).append('\n');
			}
			if (c instanceof Container) {
				all.append(texts((Container) c));
			}
		}
		return all.toString();
	}

	/**
	 * Depth-first search. With a null `text`, any component of the type matches. Otherwise only an
	 * AbstractButton of the type whose text equals `text` matches.
	 */
	static Component find(Container root, Class<?> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null
					|| (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return c;
			}
			if (c instanceof Container) {
				Component inner = find((Container) c, type, text);
				if (inner != null) {
					return inner;
				}
			}
		}
		// A menu's items sit in its popup rather than among its components, so they are searched
		// here. This branch needs a non-null `text`.
		if (root instanceof JMenu) {
			for (Component c : ((JMenu) root).getMenuComponents()) {
				if (type.isInstance(c) && text.equals(((AbstractButton) c).getText())) {
					return c;
				}
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text) {
		AbstractButton button = (AbstractButton) find(root, AbstractButton.class, text);
		assertTrue(button != null, "no button " + text);
		return button;
	}

	static JMenuItem menuItem(MainUI ui, String menu, String item) {
		// The menu is found by title in the menu bar, then the item by its text inside that menu.
		// The result is null if either is missing.
		JMenu parent = (JMenu) find(ui.getJMenuBar(), JMenu.class, menu);
		return (JMenuItem) find(parent, JMenuItem.class, item);
	}

	static String messages(MainUI ui) {
		// The log is the first JTextArea in the message panel.
		return ((JTextArea) find(ui.getMessagePanel(), JTextArea.class, null)).getText();
	}

	/** In the open dialog just opened: browses to links.txt, names the target site, imports. */
	static void importLinks() throws Exception {
		OpenDialog open = window(OpenDialog.class, d -> true);
		clickLater(button(open, "Parcourir..."));
		choose(SITES.resolve("links.txt").toAbsolutePath().toFile());
		edt(() -> {
			List<Component> fields = new ArrayList<>();
			collect(open.getContentPane(), JTextField.class, fields);
			((JTextField) fields.get(1)).setText(TARGET);
			button(open, "Importer").doClick();
			return null;
		});
	}

	static void collect(Container root, Class<?> type, List<Component> out) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				out.add(c);
			}
			if (c instanceof Container) {
				collect((Container) c, type, out);
			}
		}
	}

	/** Answers the file chooser that the action opened with the given file. */
	static void choose(File file) throws Exception {
		// Any showing window that contains a JFileChooser is taken as the chooser's dialog.
		Window dialog = window(Window.class, w -> find(w, JFileChooser.class, null) != null);
		edt(() -> {
			JFileChooser chooser = (JFileChooser) find(dialog, JFileChooser.class, null);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	/** Closes the AWT file dialog that the action opened without choosing a file. */
	static void cancelFileDialog() throws Exception {
		java.awt.FileDialog dialog = window(java.awt.FileDialog.class, w -> true);
		// The native dialog gets time to appear before it is disposed. Afterwards, a pause and an
		// empty event-thread task let the events of the close run first.
		Thread.sleep(1500);
		edt(() -> {
			dialog.dispose();
			return null;
		});
		Thread.sleep(500);
		edt(() -> null);
	}

	/** Types a path into the AWT file dialog that the action opened, then Enter. */
	static void typeInFileDialog(File file) throws Exception {
		window(java.awt.FileDialog.class, w -> true);
		Thread.sleep(1500);
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		for (char c : file.getAbsolutePath().toCharArray()) {
			// Upper-case letters get Shift. '_' is typed as Shift with the '-' key, as on keyboard
			// layouts where that combination gives an underscore.
			boolean shift = Character.isUpperCase(c) || c == '_';
			int code = KeyEvent.getExtendedKeyCodeForChar(c == '_' ? '-' : c);
			if (shift) {
				robot.keyPress(KeyEvent.VK_SHIFT);
			}
			robot.keyPress(code);
			robot.keyRelease(code);
			if (shift) {
				robot.keyRelease(KeyEvent.VK_SHIFT);
			}
		}
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
	}
}
