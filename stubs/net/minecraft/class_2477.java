// Stand-in for Minecraft's Language (class_2477): en_us translations, the host's own that the mod's screens show and those of assets/*/lang/en_us.json in class path directories.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class class_2477 {
	private static final class_2477 INSTANCE = new class_2477();
	/**
	 * Only these two of the game's own keys are known, where Minecraft's language holds the game's
	 * full en_us table.
	 */
	private final Map<String, String> translations = new HashMap<>(Map.of("options.generic_value", "%s: %s", "gui.done", "Done"));

	private class_2477() {
		try {
			for (URL root : Collections.list(class_2477.class.getClassLoader().getResources("assets"))) {
				try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
					for (Path file : dirs.map(dir -> dir.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
						try (Reader reader = Files.newBufferedReader(file)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> this.translations.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("cannot read the language files", e);
		}
	}

	public static class_2477 method_10517() {
		return INSTANCE;
	}

	public String method_4679(String key) {
		return this.translations.getOrDefault(key, key);
	}
}
