/*
 * Starts a dedicated server in a separate JVM with seed 42 and a chosen level type, feeds rtf
 * console commands to it, and checks the text and files they produce. Most tests search the log of
 * the run made in start. A few start their own server in another temporary directory to compare a
 * property, a level type or an exported preset.
 */
package telrero.reterraforged.server;

import static org.junit.jupiter.api.Assertions.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The rtf commands through the stand-in server's console, one server shared by the tests. */
class ServerRunTest {
	@TempDir
	static Path dir;
	static String log;
	/**
	 * Kept as a field so a test can put a data pack directory in front of it.
	 */
	static final String CLASS_PATH = System.getProperty("java.class.path");

	static String run(Path runDir, String classPath, String levelType, boolean selftest, String... commands) throws Exception {
		// Written before every start, so each run directory gets the same seed and only the level
		// type differs.
		Files.writeString(runDir.resolve("server.properties"), "level-seed=42\nlevel-type=" + levelType + "\n");
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx2g",
				"-Drtf.selftest=" + selftest, "-cp", classPath, "net.minecraft.server.Main"));
		Process process = new ProcessBuilder(command).directory(runDir.toFile()).redirectErrorStream(true).start();
		// Commands go to standard input followed by stop, which makes the server exit; closing the
		// stream ends the input.
		process.getOutputStream().write((String.join("\n", commands) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().close();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), out);
		return out;
	}

	@BeforeAll
	static void start() throws Exception {
		// Every command runs once against the same world; rtf.selftest is set to true because the
		// rtf commands exist only with it.
		log = run(dir, CLASS_PATH, "reterraforged:reterraforged", true, "rtf bench 200", "rtf bench 4", "rtf heights", "rtf extremes", "rtf holes 4",
				"rtf dungeons 4", "rtf surfacemap minecraft:forest 2", "rtf strata 1", "rtf structures", "rtf biomemods", "rtf biomemods probe",
				"rtf biomemods match", "rtf biomemods dump", "rtf exportpreset miscellaneous().strataDecorator=false,world().properties.lavaLevel=0", "rtf stress 2", "rtf stress abuse", "rtf previewmap a 8 default",
				"rtf stress effects", "rtf stress curves", "rtf selftest");
	}

	static String result(String start) {
		// Returns the first log line with the given prefix, or fails with the whole log so a
		// missing command output can be seen.
		return log.lines().filter(line -> line.startsWith(start)).findFirst().orElseThrow(() -> new AssertionError(start + " missing in\n" + log));
	}

	@Test
	void commandsExistOnlyWithTheProperty(@TempDir Path other) throws Exception {
		// With rtf.selftest false the command is unknown; the shared run's bench 200 is expected
		// to be rejected by the argument's upper bound.
		assertTrue(run(other, CLASS_PATH, "reterraforged:reterraforged", false, "rtf bench 4").contains("Unknown"));
		assertTrue(log.contains("Integer must not be more than"), log);
	}

	@Test
	void bench() {
		// bench 4 covers a 4 by 4 chunk area, the 16 chunks named in the timing line.
		assertTrue(log.contains("[RTF] bench started: 4 x 4 chunks"), log);
		assertTrue(log.matches("(?s).*\\[RTF bench] ReTerraForged: 16 chunks in [\\d.]+ s, [\\d.]+ chunks/s.*"), log);
	}

	@Test
	void selftest() {
		assertTrue(result("[RTF selftest]").startsWith("[RTF selftest] PASS all"));
	}

	@Test
	void otherWorldTypesHaveNoGeneratorContext(@TempDir Path other) throws Exception {
		String out = run(other, CLASS_PATH, "minecraft:normal", true, "rtf selftest");
		// A vanilla normal world has no ReTerraForged generator, so selftest must report that
		// check as failed.
		assertTrue(out.contains("FAIL overworld uses the ReTerraForged generator"), out);
	}

	@Test
	void heights() {
		assertTrue(result("[RTF heights]").matches("\\[RTF heights] [1-9]\\d* samples.*"));
	}

	@Test
	void extremes() {
		assertTrue(result("[RTF extremes]").startsWith("[RTF extremes] PASS"));
	}

	@Test
	void holes() {
		assertTrue(result("[RTF holes]").contains("pits="));
		assertTrue(Files.exists(dir.resolve("rtf-holes-rtf.txt")));
	}

	@Test
	void dungeons() {
		assertTrue(result("[RTF dungeons]").matches("\\[RTF dungeons] [1-9]\\d* spawners in 16 chunks.*"));
	}

	@Test
	void surfaceMap() {
		assertTrue(result("[RTF surfacemap]").contains("grass_block"));
	}

	@Test
	void strata(@TempDir Path other) throws Exception {
		// The default preset's strata report must list at least two rock blocks with percentages.
		assertTrue(result("[RTF strata]").matches(".*rock=(minecraft:\\w+:[\\d.]+%,){2,}.*"));
		// the exported preset has the strata decorator off and the lava level at 0; its world, loaded as a data pack,
		// lays no bands and fills caves below 0 with lava
		Path pack = other.resolve("pack");
		try (FileSystem zip = FileSystems.newFileSystem(dir.resolve("reterraforged-preset.zip")); var files = Files.walk(zip.getPath("/"))) {
			for (Path file : files.filter(Files::isRegularFile).toList()) {
				// Zip paths start with a slash; dropping it makes each entry relative to the pack
				// directory.
				Path target = pack.resolve(file.toString().substring(1));
				Files.createDirectories(target.getParent());
				Files.copy(file, target);
			}
		}
		// The pack comes first on the class path, so its files are found before those with the
		// same names in the build.
		String out = run(other, pack + java.io.File.pathSeparator + CLASS_PATH, "reterraforged:reterraforged", true, "rtf strata 1", "rtf extremes");
		assertTrue(out.contains("layers=0.0 rock=minecraft:stone:100.0%"), out);
		assertTrue(out.matches("(?s).*lava [1-9]\\d* \\(highest y -\\d+\\).*"), out);
	}

	@Test
	void structures() {
		assertTrue(result("[RTF structures]").startsWith("[RTF structures] PASS"));
	}

	@Test
	void biomeMods() throws Exception {
		assertTrue(result("[RTF biomemods] rtf found=").startsWith("[RTF biomemods] rtf found=1/1"), log);
		assertTrue(Files.readString(dir.resolve("rtf-biomeprobe.txt")).startsWith("rtftest:test_biome"));
		assertTrue(result("[RTF biomemods] rtf match").contains("agree"));
		assertTrue(Files.readString(dir.resolve("rtf-regions.txt")).contains("1 rtftest:test_biome"));
	}

	@Test
	void exportPreset() throws Exception {
		try (FileSystem zip = FileSystems.newFileSystem(dir.resolve("reterraforged-preset.zip"))) {
			// The exported zip holds data pack files, including the erode placed feature.
			assertTrue(Files.exists(zip.getPath("data/reterraforged/worldgen/placed_feature/erode.json")));
		}
	}

	@Test
	void previewMap() {
		// The preview command must report nonzero shares for mountains, land and water and write
		// both images.
		assertTrue(result("[RTF previewmap]").matches(".*mountains [1-9][\\d.]*% of land, land [1-9][\\d.]*% .*, water [1-9][\\d.]*% .*"));
		assertTrue(Files.exists(dir.resolve("rtf-previewmap-a.png")) && Files.exists(dir.resolve("rtf-previewmap-a-screen.png")));
	}

	@Test
	void settingEffects() throws Exception {
		assertTrue(log.matches("(?s).*\n\\[RTF stress] \\d+ variants in \\d+ s: \\d+ settings, \\d+ without effect.*"), log);
		assertTrue(Files.readString(dir.resolve("rtf-effects.txt")).contains("= SINGLE: preview height"));
		assertTrue(log.matches("(?s).*\n\\[RTF stress] \\d+ variants in \\d+ s, curves: .*"), log);
		String curves = Files.readString(dir.resolve("rtf-curves.txt"));
		assertTrue(curves.matches("(?s).*\nworld\\(\\)\\.continent\\.continentScale \\| 100 \\| ->\\d+: height.*"));
		// the mountain and volcano biome shares reach the cells
		assertFalse(curves.lines().findFirst().orElseThrow().contains("BiomeUsage"), curves);
	}

	@Test
	void stress() {
		// stress 2 must build both presets with none failed, and the abuse run must report NaN
		// survived.
		assertTrue(result("[RTF stress] 2 presets").contains("2 built, 0 failed"));
		assertTrue(result("[RTF stress] abuse").contains("NaN survived"));
	}
}
