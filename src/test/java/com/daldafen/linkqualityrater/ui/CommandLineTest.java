/*
 * Starts programs in separate JVMs and checks how they end and what they print. `run` builds a
 * java command with the test run's class path and hosts-file setting, adds any extra JVM settings,
 * and starts the given main class in a chosen working directory. It then waits up to a minute and
 * returns the exit code and the merged output as two strings. The tests read those two strings.
 */
package com.daldafen.linkqualityrater.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program's starts, each in a JVM of its own. */
class CommandLineTest {

	@TempDir
	Path dir;

	/** Runs the class's main in a new JVM with the test run's settings; returns exit code and output. */
	String[] run(String mainClass, File workDir, String... settings) throws Exception {
		// The child uses the same java binary and class path as the test run. It also gets the
		// same jdk.net.hosts.file, so it resolves host names the way the test run does.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				"-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file")));
		// The extra settings go before the class name, so the JVM reads them as its own options
		// and they never reach main as arguments.
		command.addAll(List.of(settings));
		command.add(mainClass);
		// Standard error is merged into standard output, so one read collects every line the child
		// printed.
		Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), mainClass + " did not end");
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new String[] {String.valueOf(process.exitValue()), output};
	}

	@Test
	void startAsksTheLicenceServerWhichRefuses() throws Exception {
		// With no extra settings, passing means exit code 0 and "Exiting ..." somewhere in the
		// output.
		String[] result = run(MainUI.class.getName(), new File("."));
		assertEquals("0", result[0]);
		assertTrue(result[1].contains("Exiting ..."), result[1]);
	}

	@Test
	void declinedTermsEndTheProgram() throws Exception {
		// Preferences are kept in this test's temporary folder instead of the run's own location.
		String[] result = run(DeclineLicence.class.getName(), new File("."),
				"-Djava.util.prefs.userRoot=" + dir.resolve("prefs"));
		assertEquals("0", result[0]);
		assertTrue(result[1].contains("Licence non aceptée"), result[1]);
		// The child prints "window shown" only after the window constructor returns. Its absence
		// shows the program ended while the terms were still being asked.
		assertFalse(result[1].contains("window shown"));
	}

	@Test
	void url2nddPrintsRegisteredDomains() throws Exception {
		// The tool runs in the temporary folder, which holds a copy of the test list as links.txt.
		Files.copy(Gui.SITES.resolve("links.txt"), dir.resolve("links.txt"));
		String[] result = run("com.daldafen.linkqualityrater.tools.URL2NDD", dir.toFile());
		List<String> domains = new ArrayList<>();
		for (String line : result[1].split("\n")) {
			// Only lines made of lower-case letters, dots and hyphens count as domains, so log
			// lines are skipped. Duplicates and input order are kept, which is why
			// casino-bonus.net appears twice.
			if (line.matches("[a-z.-]+")) {
				domains.add(line);
			}
		}
		assertEquals(List.of("blog-cuisine.fr", "casino-bonus.net", "annuaire-liens.com", "forum-voyage.org",
				"casino-bonus.net"), domains);
	}

	@Test
	void databaseIsReachable() throws Exception {
		String[] result = run("com.daldafen.linkqualityrater.model.MySQL", new File("."));
		// Passes when the output contains "BDD ok", whatever the exit code.
		assertTrue(result[1].contains("BDD ok"), result[1]);
	}
}
