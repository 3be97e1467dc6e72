// Stand-in for Fabric Loader's FabricLoader: creates the entry points named in every fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		ClassLoader loader = FabricLoader.class.getClassLoader();
		try {
			for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream())) {
					JsonArray entries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key);
					for (JsonElement entry : entries == null ? new JsonArray() : entries) {
						// Only class-name strings are read, each created through its no-argument
						// constructor; Fabric Loader also accepts object entries with a value and
						// an adapter.
						entrypoints.add(type.cast(Class.forName(entry.getAsString(), true, loader).getConstructor().newInstance()));
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load the " + key + " entry points", e);
		}
		return entrypoints;
	}
}
