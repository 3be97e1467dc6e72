/*
 * Writes a preset as a zip datapack. It builds the preset patch over the given registries, writes
 * pack.mcmeta with pack_format 57 and the name as description, then writes JSON for each entry of
 * each dynamic registry whose value is not the same object as in the base registries. Entries are
 * encoded with ops bound to the patched lookup.
 */
package telrero.reterraforged.data.worldgen;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Optional;
import java.util.zip.*;
import net.minecraft.*;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.platform.RegistryUtil;

public final class PresetExport {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private PresetExport() {
	}

	public static void toZip(Preset preset, String name, class_7225.class_7874 registries, Path out) throws IOException {
		class_7225.class_7874 patch = PresetPatch.build(preset, registries);
		// Ops come from the patch, so references inside encoded values resolve against patched
		// entries.
		DynamicOps<JsonElement> ops = patch.method_57093(JsonOps.INSTANCE);
		// Any existing file at out is replaced.
		Files.deleteIfExists(out);
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
			JsonObject pack = new JsonObject();
			pack.addProperty("pack_format", 57);
			pack.addProperty("description", name);
			JsonObject meta = new JsonObject();
			meta.add("pack", pack);
			write(zip, "pack.mcmeta", meta);
			for (class_7655.class_7657<?> registry : RegistryUtil.getDynamicRegistriesWithDimensions()) {
				entries(zip, registry, patch, registries, ops);
			}
		}
	}

	private static <T> void entries(ZipOutputStream zip, class_7655.class_7657<T> registry, class_7225.class_7874 patch, class_7225.class_7874 base,
			DynamicOps<JsonElement> ops) throws IOException {
		Optional<? extends class_7225.class_7226<T>> entries = patch.method_46759(registry.comp_985());
		if (entries.isEmpty()) {
			return;
		}
		class_2960 type = registry.comp_985().method_29177();
		// The "minecraft" namespace is left out of the directory name: "minecraft:worldgen/biome"
		// gives "worldgen/biome", while "foo:bar" gives "foo/bar".
		String dir = type.method_12836().equals("minecraft") ? type.method_12832() : type.method_12836() + "/" + type.method_12832();
		for (class_6880.class_6883<T> entry : entries.get().method_42017().toList()) {
			class_5321<T> key = entry.method_40237();
			// An entry counts as unchanged only if the base holds the same key with the identical
			// object. PresetPatch copies base entries by reference, so base entries copied
			// unchanged into the patch are skipped.
			boolean unchanged = base.<T>method_46759(registry.comp_985()).flatMap(lookup -> lookup.method_46746(key))
				.filter(original -> original.comp_349() == entry.comp_349()).isPresent();
			if (!unchanged) {
				JsonElement json = registry.comp_986().encodeStart(ops, entry.comp_349())
					.getOrThrow(error -> new IllegalStateException("cannot write " + key.method_29177() + ": " + error));
				// Written as data/<key namespace>/<dir>/<key path>.json.
				write(zip, "data/" + key.method_29177().method_12836() + "/" + dir + "/" + key.method_29177().method_12832() + ".json", json);
			}
		}
	}

	private static void write(ZipOutputStream zip, String path, JsonElement json) throws IOException {
		zip.putNextEntry(new ZipEntry(path));
		// Pretty-printed and encoded as UTF-8.
		zip.write(GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}
}
