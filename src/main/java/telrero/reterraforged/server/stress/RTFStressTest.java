/*
 * Stress-tests presets by building them from settings and checking the generated cells. makePreset
 * parses a comma-separated name=value spec, run builds n presets from random values seeded by n,
 * and runAbuse sets every numeric setting to one extreme per case. build clamps the preset,
 * patches the registries, generates one zoomed tile and counts cells that have any non-finite
 * float field. Any throwable becomes the failure text.
 */
package telrero.reterraforged.server.stress;

import java.lang.reflect.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.concurrent.cache.CacheManager;
import telrero.reterraforged.config.PerformanceConfig;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.densityfunction.tile.Tile;

public final class RTFStressTest {
	/**
	 * Instance float fields of Cell, checked reflectively by finite.
	 */
	private static final List<Field> CELL_FLOATS = Arrays.stream(Cell.class.getFields())
		.filter(f -> f.getType() == float.class && !Modifier.isStatic(f.getModifiers())).toList();
	private record Abuse(String name, Integer whole, float real) {}
	/**
	 * Each case gives one int value and one float value. Because the NaN case has a null whole
	 * value, int settings keep their defaults in that case.
	 */
	private static final List<Abuse> ABUSES = List.of(new Abuse("huge", Integer.MAX_VALUE, Float.MAX_VALUE),
		new Abuse("negative", Integer.MIN_VALUE, -Float.MAX_VALUE), new Abuse("NaN", null, Float.NaN),
		new Abuse("infinite", -1, Float.NEGATIVE_INFINITY));

	private RTFStressTest() {
	}

	public static Preset makePreset(String spec) {
		Preset preset = Presets.makeDefault();
		for (String pair : spec.split(",")) {
			if (pair.isBlank()) {
				continue;
			}
			// Split limit 2 keeps any further = inside the value text.
			String[] parts = pair.split("=", 2);
			String name = parts[0].trim();
			Setting<?> setting = PresetStressTable.SETTINGS.stream().filter(s -> s.name().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("unknown setting " + name));
			Object value;
			try {
				// A pair with no = makes parts[1] out of bounds, which is reported here as a bad
				// value.
				value = setting.parser().apply(parts[1].trim());
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("bad value in " + pair.trim() + " for " + name, e);
			}
			setting.set(preset, value);
		}
		// The finished preset goes through PresetLimits.clamp, as DIRECT_CODEC does when reading a
		// preset.
		return PresetLimits.clamp(preset);
	}

	public static String run(MinecraftServer server, int n) {
		class_5455 registries = server.method_46221().method_45935(class_7659.field_39973);
		// Seeding with n makes two runs with the same n draw the same settings and build seeds.
		Random random = new Random(n);
		List<String> failed = new ArrayList<>();
		for (int k = 1; k <= n; k++) {
			Preset preset = Presets.makeDefault();
			List<String> spec = new ArrayList<>();
			for (Setting<?> setting : PresetStressTable.SETTINGS) {
				Object value = random(setting, random);
				setting.set(preset, value);
				// Each logged spec uses setting names and values that makePreset can parse back to
				// repeat a failure.
				spec.add(setting.name() + "=" + value);
			}
			// The build seed is drawn after the settings from the same Random, keeping the
			// sequence reproducible.
			String problem = build(preset, registries, random.nextInt());
			String line = "#" + k + " " + String.join(",", spec);
			RTFCommon.LOGGER.info("[RTF stress] {} {}", problem == null ? "built" : "FAILED (" + problem + ")", line);
			if (problem != null) {
				failed.add(line + " (" + problem + ")");
			}
		}
		String summary = String.format("[RTF stress] %d presets: %d built, %d failed: %s", n, n - failed.size(), failed.size(), failed);
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	public static String runAbuse(MinecraftServer server) {
		class_5455 registries = server.method_46221().method_45935(class_7659.field_39973);
		List<String> results = new ArrayList<>();
		int survived = 0;
		for (Abuse abuse : ABUSES) {
			Preset preset = Presets.makeDefault();
			for (Setting<?> setting : PresetStressTable.SETTINGS) {
				// Only settings whose min is an Integer or a Float take the abuse value. Booleans
				// and enums have a null min and keep their defaults, and village separation is
				// still re-clamped by its setter.
				Object value = setting.min() instanceof Integer ? abuse.whole() : setting.min() instanceof Float ? (Object) abuse.real() : null;
				if (value != null) {
					setting.set(preset, value);
				}
			}
			// Every abuse case builds with seed 1.
			String problem = build(preset, registries, 1);
			survived += problem == null ? 1 : 0;
			results.add(abuse.name() + (problem == null ? " survived" : " FAILED (" + problem + ")"));
		}
		String summary = String.format("[RTF stress] abuse: %d of %d survived: %s", survived, ABUSES.size(), String.join(", ", results));
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	private static Object random(Setting<?> setting, Random random) {
		if (setting.min() instanceof Integer lo && setting.max() instanceof Integer hi) {
			// hi + 1L makes the range include hi without int overflow when hi is
			// Integer.MAX_VALUE, as it is for salt.
			return (int) random.nextLong(lo, hi + 1L);
		}
		if (setting.min() instanceof Float lo && setting.max() instanceof Float hi) {
			// nextFloat is in [0, 1), so the result runs from lo up to about hi.
			return lo + random.nextFloat() * (hi - lo);
		}
		// Booleans and enums pick one of their listed values.
		return setting.extremes().get(random.nextInt(setting.extremes().size()));
	}

	private static String build(Preset preset, class_5455 registries, int seed) {
		try {
			PresetLimits.clamp(preset);
			CacheManager.clear();
			class_7225.class_7874 patch = preset.buildPatch(registries);
			// Reads the preset back from the patched registries, so generation uses what the patch
			// stored under Preset.KEY.
			Preset patched = patch.method_46762(RTFRegistries.PRESET).method_46747(Preset.KEY).comp_349();
			GeneratorContext ctx = GeneratorContext.makeUncached(patched, patch.method_46762(RTFRegistries.NOISE), seed, 4, 0,
				PerformanceConfig.makeDefault().batchCount());
			int[] broken = {0};
			// The tile is closed by try-with-resources after its cells are counted.
			try (Tile tile = ctx.generator.generateZoomed(0, 0, 16, false).join()) {
				// broken is a one-element array so that the lambda can increment it.
				tile.iterate((cell, x, z) -> broken[0] += finite(cell) ? 0 : 1);
			}
			return broken[0] == 0 ? null : broken[0] + " cells not finite";
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF stress] a preset failed", t);
			return t.toString();
		}
	}

	/**
	 * True only when every public float field of the cell is neither NaN nor infinite.
	 */
	private static boolean finite(Cell cell) {
		try {
			for (Field field : CELL_FLOATS) {
				if (!Float.isFinite(field.getFloat(cell))) {
					return false;
				}
			}
			return true;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
