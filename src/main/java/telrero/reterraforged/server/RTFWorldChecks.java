package telrero.reterraforged.server;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7138;
import net.minecraft.class_7659;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.PresetExport;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;
import telrero.reterraforged.data.worldgen.preset.settings.WorldSettings;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/** World-generation checks and diagnostics. */
public final class RTFWorldChecks {
	static final int AREA_MIN = 20;
	static final int AREA_MAX = 28;

	private RTFWorldChecks() {
	}

	private static class_2791 full(class_3218 level, int cx, int cz) {
		return level.method_8402(cx, cz, class_2806.field_12803, true);
	}

	private static int minY(class_3218 level) {
		return level.method_8597().comp_651();
	}

	private static int maxY(class_3218 level) {
		return level.method_8597().comp_651() + level.method_8597().comp_652() - 1;
	}

	/** Blocks that only the overworld places. */
	private static boolean overworldOnly(class_2680 state) {
		return state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566)
                || state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_28888)
                || state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10102)
                || state.method_27852(class_2246.field_10431) || state.method_27852(class_2246.field_10037)
                || state.method_27852(class_2246.field_10511) || state.method_27852(class_2246.field_10503)
                || state.method_27852(class_2246.field_9988) || state.method_27852(class_2246.field_10477);
	}

	/** The dry surface position near the origin holding this biome, or null if none is found within the radius. */
	public static Pair<class_2338, class_6880<class_1959>> surfaceBiome(class_3218 level, class_5321<class_1959> wanted, int radius) {
		class_2794 gen = level.method_14178().method_12129();
		class_7138 rs = level.method_14178().method_41248();
		// Rings grow 64 blocks at a time, so a radius that isn't a multiple of 64 stops at the
		// ring below it; a radius of 0 looks only at the origin itself.
		for (int r = 0; r <= radius; r += 64) {
			for (int ax = -r; ax <= r; ax += 64) {
				for (int az = -r; az <= r; az += 64) {
					// Only the points on the ring's edge are new; the ones inside were tried on
					// smaller rings, so each point is looked at once and the nearest ring wins.
					if (Math.max(Math.abs(ax), Math.abs(az)) != r) continue;
					// A point holds the biome only if the centre and most of its neighbours agree, so a border isn't mistaken for it.
					class_6880<class_1959> found = null;
					int foundY = 0;
					int agree = 0;
					for (int i = 0; i < 9; i++) {
						// The nine samples form a 3 by 3 grid 24 blocks apart, index 4 being the
						// centre: i = 0 gives dx = -24, dz = -24 and i = 8 gives dx = 24, dz = 24.
						int px = ax + (i % 3 - 1) * 24;
						int pz = az + (i / 3 - 1) * 24;
						int y = gen.method_16397(px, pz, class_2902.class_2903.field_13194, level, rs);
						// Biome lookups take quarter coordinates, so x, y and z are shifted right
						// by 2; x = 100 becomes 25.
						class_6880<class_1959> biome = level.method_22387(px >> 2, y >> 2, pz >> 2);
						// A sample counts as dry only when both heightmap types give the same
						// height at that spot, and it must also hold the wanted biome.
						boolean here = gen.method_16397(px, pz, class_2902.class_2903.field_13195, level, rs) == y
                                && biome.method_40225(wanted);
						if (i == 4) {
							// When the centre fails, the point is dropped at once, so the samples
							// after it are never taken and the returned position is always a
							// passing centre.
							if (!here) break;
							found = biome;
							foundY = y;
						}
						if (here) agree++;
					}
					// Six of the nine must agree, the centre among them, so up to three neighbours
					// may lie across a border.
					if (found != null && agree >= 6) return Pair.of(new class_2338(ax, foundY, az), found);
				}
			}
		}
		return null;
	}

	/** Runs the world checks, reporting each one through check. */
	static void run(MinecraftServer server, BiConsumer<String, Boolean> check) {
		class_3218 overworld = server.method_30002();

		farDimension(server.method_3847(class_1937.field_25180), "nether", 5_000, true, check);
		farDimension(server.method_3847(class_1937.field_25181), "end", 6_000, false, check);

		dungeons(overworld, check);
		mobs(overworld, check);
		legacyPreset(check);
		reexport(server, check);
		strata(overworld, check);
	}

	/** Exports twice into the same file and checks that the second export's settings win. */
	private static void reexport(MinecraftServer server, BiConsumer<String, Boolean> check) {
		Path zip = server.method_3831().resolve("rtf-reexport-test.zip");
		boolean ok;
		String why;
		try {
			class_5455 registries = server.method_46221().method_45935(class_7659.field_39973);
			// Starting from no file makes the first export write a fresh zip, so the collision
			// comes only from the second export.
			Files.deleteIfExists(zip);

			// A first export, so the file has something in it to collide with.
			PresetExport.toZip(Presets.makeDefault(), "Default", registries, zip);

			// Then one with erosion switched off: its feature has to be gone from the file.
			Preset noErosion = Presets.makeDefault();
			noErosion.miscellaneous().erosionDecorator = false;
			PresetExport.toZip(noErosion, "Default", registries, zip);

			try (FileSystem fs = FileSystems.newFileSystem(zip)) {
				boolean featureLeft = Files.exists(fs.getPath("data/reterraforged/worldgen/placed_feature/erode.json"));
				boolean presetSaysOff = Files
						.readString(fs.getPath("data/reterraforged/reterraforged/worldgen/preset/preset.json"))
						.replace(" ", "").contains("\"erosionDecorator\":false");
				// Both conditions must hold: the preset file must say off, and the feature it
				// drives must be gone from the zip.
				ok = !featureLeft && presetSaysOff;
				why = "erosion feature " + (featureLeft ? "still there" : "gone") + ", preset says erosion " + (presetSaysOff ? "off" : "on");
			}
			// Only a successful run deletes the zip here; after an exception it is left behind,
			// and the next run's deleteIfExists clears it.
			Files.deleteIfExists(zip);
		} catch (Throwable t) {
			ok = false;
			why = t.toString();
		}
		check.accept("a preset exported again into the same file drops what its settings switched off (" + why + ")", ok);
	}

	/** Checks that the strata decorator lays several rock bands, when the preset has it switched on. */
	private static void strata(class_3218 level, BiConsumer<String, Boolean> check) {
		// Only a world generated by this mod's random state with a preset and strata on is
		// checked; anything else reports nothing rather than failing.
		if (!(level.method_14178().method_41248() instanceof RTFRandomState rtf)
				|| rtf.preset() == null
				|| !rtf.preset().miscellaneous().strataDecorator) {
			return;
		}

		// A small patch of chunks 2000 blocks east of the spawn.
		class_2338 spawn = level.method_43126();
		// The shift happens after the addition: spawn x 100 gives (2100 >> 4) - 2 = 129, so the
		// patch starts two chunks west of the chunk 2000 blocks east.
		int minX = (spawn.method_10263() + 2000 >> 4) - 2;
		int minZ = (spawn.method_10260() >> 4) - 2;

		RTFStrataTest.Result result = RTFStrataTest.sample(level, minX, minZ, 4);
		check.accept("the strata lay rock bands under the ground (" + result.describe() + ")",
                result.rock().size() >= 3 && result.layers() >= 2);
	}

	private static void farDimension(class_3218 level, String name, int distance, boolean bedrock,
                                     BiConsumer<String, Boolean> check) {
		if (level == null) return; // the dimension didn't load; there's nothing to look at

		// Four chunks this far out, looked at whole.
		int cx = distance >> 4;
		int cz = distance >> 4;
		int floorHoles = 0, roofHoles = 0, foreign = 0, solid = 0;

		int floorY = minY(level);
		// The roof is the last row of the dimension's logical height, which can lie below the
		// build top; for the nether's bedrock roof this row is where the test looks.
		int roofY = floorY + level.method_8597().comp_653() - 1;

		for (int dx = 0; dx < 2; dx++) {
			for (int dz = 0; dz < 2; dz++) {
				class_2791 c = full(level, cx + dx, cz + dz);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						if (bedrock) {
							if (!c.method_8320(new class_2338(x, floorY, z)).method_27852(class_2246.field_9987)) floorHoles++;
							if (!c.method_8320(new class_2338(x, roofY, z)).method_27852(class_2246.field_9987)) roofHoles++;
						}
						// Every other block, counting the solid ones for the log and logging the first few overworld blocks.
						for (int y = floorY; y <= Math.min(roofY, maxY(level)); y += 2) {
							class_2680 state = c.method_8320(new class_2338(x, y, z));
							if (!state.method_26215()) solid++;
							// The post-increment counts every foreign block, but only the first
							// three are logged, so a bad dimension doesn't flood the log.
							if (overworldOnly(state) && foreign++ < 3) {
								RTFCommon.LOGGER.info("[RTF selftest] {}: {} at {}, {}, {}", name, state,
                                        (cx + dx) * 16 + x, y, (cz + dz) * 16 + z);
							}
						}
					}
				}
			}
		}

		RTFCommon.LOGGER.info("[RTF selftest] {} at {}, {}: {} solid samples, {} of the overworld's blocks, "
		        + "bedrock holes floor {} roof {}", name, distance, distance, solid, foreign, floorHoles, roofHoles);
		if (bedrock) {
			check.accept(name + " bedrock is whole " + distance + " blocks out (holes: floor " + floorHoles
                    + ", roof " + roofHoles + ")", floorHoles == 0 && roofHoles == 0);
		}
		check.accept(name + " has no overworld blocks " + distance + " blocks out (" + foreign + ")", foreign == 0);
	}

	private static void dungeons(class_3218 level, BiConsumer<String, Boolean> check) {
		// Every biome the generator can place should still run both of vanilla's dungeon features.
		List<String> missing = new ArrayList<>();
		for (class_6880<class_1959> biome : level.method_14178().method_12129().method_12098()
				.method_28443()) {
			List<String> features = biome.comp_349().method_30970().method_30983().stream()
					.flatMap(class_6885::method_40239).map(class_6880::method_55840).toList();
			// Both the shallow and the deep monster room are needed; a biome with just one is
			// listed as missing.
			if (!(features.contains("minecraft:monster_room") && features.contains("minecraft:monster_room_deep"))) {
				missing.add(biome.method_55840());
			}
		}
		check.accept("every biome keeps vanilla's dungeons " + (missing.size() > 6
				? missing.subList(0, 6) + " and " + (missing.size() - 6) + " more" : missing), missing.isEmpty());
	}

	/** Counts the monster spawners up to the surface in a square of generated chunks and logs the count. */
	public static String countDungeons(MinecraftServer server, int size) {
		class_3218 level = server.method_30002();
		int spawners = 0;
		int bottom = minY(level), top = maxY(level);
		long t0 = System.nanoTime();
		// Chunks from AREA_MIN for size chunks each way; size 0 reads none and reports 0 spawners.
		for (int cx = AREA_MIN; cx < AREA_MIN + size; cx++) {
			for (int cz = AREA_MIN; cz < AREA_MIN + size; cz++) {
				class_2791 c = full(level, cx, cz);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						int surface = c.method_12005(class_2902.class_2903.field_13202, x, z);
						// Each column from the bottom of the world up to its surface.
						for (int y = bottom; y <= Math.min(top, surface); y++) {
							if (c.method_8320(new class_2338(x, y, z)).method_27852(class_2246.field_10260)) spawners++;
						}
					}
				}
			}
		}
		String summary = "[RTF dungeons] " + spawners + " spawners in " + (size * size) + " chunks ("
                + (System.nanoTime() - t0) / 1_000_000_000 + " s)";
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	private static void mobs(class_3218 level, BiConsumer<String, Boolean> check) {
		List<String> empty = new ArrayList<>();
		class_2378<class_1959> biomes = level.method_30349().method_30530(class_7924.field_41236);
		for (class_5321<class_1959> wanted : List.of(class_1972.field_9451, class_1972.field_9409, class_1972.field_9420,
				class_1972.field_9424)) {
			class_1959 biome = biomes.method_46747(wanted).comp_349();
			if (biome.method_30966().method_31004(class_1311.field_6302).method_34993())
				empty.add(wanted.toString() + " monsters");
			// Monsters are checked in all four biomes, but animals are skipped for field_9424.
			if (wanted != class_1972.field_9424 && biome.method_30966().method_31004(class_1311.field_6294).method_34993())
				empty.add(wanted.toString() + " animals");
		}
		check.accept("the preset's biomes keep their mobs " + empty, empty.isEmpty());
	}

	/** Checks that a preset in an older version's shape loads, with defaults for what it lacks. */
	private static void legacyPreset(BiConsumer<String, Boolean> check) {
		boolean ok;
		String why;
		try {
			JsonObject json = Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, Presets.makeDefault())
					.getOrThrow().getAsJsonObject();

			// Settings added later are left out, as an older version saved the preset.
			for (String later : List.of("surface", "caves", "island", "fakeWaterBiomes")) json.remove(later);

			// An old generation flag, and no lava level.
			json.getAsJsonObject("miscellaneous").addProperty("originalGeneration", false);
			json.getAsJsonObject("world").getAsJsonObject("properties").remove("lavaLevel");

			// Old values of settings that did nothing, which loading has to put back to their defaults.
			JsonObject misc = json.getAsJsonObject("miscellaneous");
			misc.remove("settingsVersion");
			misc.addProperty("plainStoneErosion", true);
			misc.addProperty("mountainBiomeUsage", 0.4f);
			misc.addProperty("volcanoBiomeUsage", 0.4f);
			json.getAsJsonObject("rivers").remove("branchSizeFromMain");
			json.getAsJsonObject("rivers").getAsJsonObject("lakes").addProperty("maxStartDistance", 0.03f);
			json.getAsJsonObject("world").getAsJsonObject("controlPoints").addProperty("islandCoast", 0.1f);

			// getOrThrow turns a failed parse into an exception, caught below as a failed check.
			Preset old = Preset.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
			WorldSettings.ControlPoints cp = old.world().controlPoints;
			boolean migrated = !old.miscellaneous().plainStoneErosion
                    && old.miscellaneous().mountainBiomeUsage == 1.0f
                    && old.miscellaneous().volcanoBiomeUsage == 0
                    && old.rivers().branchSizeFromMain
                    && old.rivers().lakes.maxStartDistance == 0
                    && cp.islandCoast == cp.coast
                    && cp.islandInland == cp.inland;
			// -54 is the lavaLevel expected when the saved preset has none.
			ok = old.world().properties.lavaLevel == -54 && migrated;
			why = "lavaLevel " + old.world().properties.lavaLevel + ", settings that did nothing "
			        + (migrated ? "migrated" : "NOT migrated");
		} catch (Throwable t) {
			ok = false;
			why = t.toString();
		}
		check.accept("a preset saved by an older version loads with the defaults (" + why + ")", ok);
	}

	/** Writes the generator's heights and biomes and the loaded chunks' ground heights to a file in the server directory. */
	public static String heights(MinecraftServer server, String name) {
		class_3218 level = server.method_30002();
		class_2794 gen = level.method_14178().method_12129();
		class_7138 rs = level.method_14178().method_41248();
		List<String> lines = new ArrayList<>();
		lines.add("# seed " + level.method_8412());

		// The generator's height and biome every 128 blocks, out to 2048 each way.
		for (int x = -2048; x <= 2048; x += 128) {
			for (int z = -2048; z <= 2048; z += 128) {
				int h = gen.method_16397(x, z, class_2902.class_2903.field_13195, level, rs);
				class_6880<class_1959> biome = level.method_22387(x >> 2, h >> 2, z >> 2);
				lines.add("base " + x + " " + z + " " + h + " " + biome.method_55840());
			}
		}

		// And the ground actually standing in the chunks: four spots a chunk, going down past air, fluids,
		// the two skipped block tags and replaceable blocks.
		for (int cx = AREA_MIN; cx <= AREA_MAX; cx++) {
			for (int cz = AREA_MIN; cz <= AREA_MAX; cz++) {
				class_2791 c = full(level, cx, cz);
				for (int[] off : new int[][]{{2, 2}, {13, 2}, {2, 13}, {13, 13}}) {
					int y = c.method_12005(class_2902.class_2903.field_13202, off[0], off[1]);
					// Stops at the bottom row without examining it, so a column that is empty all
					// the way down reports minY.
					while (y > minY(level)) {
						class_2680 state = c.method_8320(new class_2338(off[0], y, off[1]));
						if (!state.method_26215() && state.method_26227().method_15769()
								&& !state.method_26164(class_3481.field_15503)
								&& !state.method_26164(class_3481.field_15475) && !state.method_45474()) break;
						y--;
					}
					lines.add("ground " + (cx * 16 + off[0]) + " " + (cz * 16 + off[1]) + " " + y);
				}
			}
		}

		Path out = server.method_3831()
                .resolve("rtf-heights" + (name.isEmpty() ? "" : "-" + name) + ".txt").toAbsolutePath();
		try {
			Files.write(out, lines);
		} catch (IOException e) {
			return "[RTF heights] FAIL writing " + out + ": " + e;
		}
		// The seed line is the only line that isn't a sample, hence the minus one.
		String summary = "[RTF heights] " + (lines.size() - 1) + " samples in " + out;
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	/**
	 * Reads the 25 chunks around the origin and reports holes in the bedrock floor, lava and its
	 * highest sample, water, and blocks at the world top. Passes when the bedrock floor is whole.
	 */
	public static String extremes(MinecraftServer server) {
		class_3218 level = server.method_30002();
		int seaLevel = level.method_14178().method_12129().method_16398();
		// lavaHigh starts at the smallest int and is shown as "-" when no lava was sampled.
		int bedrockHoles = 0, lava = 0, water = 0, top = 0, lavaHigh = Integer.MIN_VALUE;
		for (int cx = -2; cx <= 2; cx++) {
			for (int cz = -2; cz <= 2; cz++) {
				class_2791 c = full(level, cx, cz);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						if (!c.method_8320(new class_2338(x, minY(level), z)).method_27852(class_2246.field_9987)) bedrockHoles++;
						// Every fourth row is sampled, so the lava and water figures are counts of
						// samples, not of blocks.
						for (int y = minY(level); y <= maxY(level); y += 4) {
							class_2680 state = c.method_8320(new class_2338(x, y, z));
							if (state.method_27852(class_2246.field_10164)) {
								lava++;
								lavaHigh = Math.max(lavaHigh, y);
							} else if (state.method_27852(class_2246.field_10382)) {
								water++;
							}
						}
						if (!c.method_8320(new class_2338(x, maxY(level), z)).method_26215()) top++;
					}
				}
			}
		}
		// Only the bedrock floor decides the result; the lava, water and top figures are reported
		// for reading.
		boolean ok = bedrockHoles == 0;
		String summary = String.format(
                "[RTF extremes] %s: sea level %d, bedrock holes %d, lava %d (highest y %s), water %d samples, blocks at the world top %d (25 chunks)",
                ok ? "PASS" : "FAIL", seaLevel, bedrockHoles, lava,
                lava > 0 ? String.valueOf(lavaHigh) : "-", water, top);
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

}
