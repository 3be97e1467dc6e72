/*
 * Runs the client main class in a fresh JVM with the current class path and an rtf.clienttest
 * mode, inside one temporary directory shared by all tests, then checks its exit code, log and
 * output files. The tests are ordered because the world tour opens the New World that the gui run
 * saves.
 */
package telrero.reterraforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientRunTest {
	@TempDir
	static Path dir;

	private static String run(String mode) throws Exception {
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Drtf.clienttest=" + mode,
				"-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(dir.toFile()).redirectErrorStream(true).start();
		// Standard error is merged into this stream, and reading it to the end before waitFor
		// keeps the child from blocking on a full pipe.
		String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), log);
		return log;
	}

	@Test
	@Order(1)
	void gui() throws Exception {
		String log = run("gui");
		assertTrue(log.contains("screenshots, all checks passed"), log);
		assertTrue(Files.exists(dir.resolve("saves/New World/level.json")), log);
	}

	@Test
	@Order(2)
	void worldTour() throws Exception {
		String log = run("New World");
		assertTrue(log.matches("(?s).*done, [1-9]\\d* screenshots.*"), log);
		assertTrue(Files.exists(dir.resolve("screenshots/rtf-mountains.png")), log);
	}

	@Test
	@Order(3)
	void widgets() throws Exception {
		String log = run("widgets");
		assertTrue(Files.readString(dir.resolve("rtf-widgets.txt")).contains(" 0 failures"), log);
	}
}
