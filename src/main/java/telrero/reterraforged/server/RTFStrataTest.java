package telrero.reterraforged.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.tags.RTFBlockTags;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * Samples the subsurface of generated chunks and reports what rock it is made of and how often the
 * rock changes going down a column.
 *
 * Samples every fourth column, from {@link #TOP} blocks below the surface down by up to
 * {@link #DEPTH} blocks, tallies blocks tagged {@link RTFBlockTags#ROCK}, and counts the changes
 * from one rock block to another.
 */
public final class RTFStrataTest {
	/** Distance from the surface that counts as subsurface. */
	private static final int TOP = 8;

	/** Column sample depth, from TOP downward. */
	private static final int DEPTH = 96;

	private RTFStrataTest() {
	}

	public static String run(MinecraftServer server, int chunks) {
		try {
			return test(server, chunks);
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF strata] exception", t);
			return "[RTF strata] FAIL exception: " + t;
		}
	}

	/**
	 * Rock tally and mean rock-change count for a {@code chunks} x {@code chunks} area at chunk
	 * {@code (cx0, cz0)}; generates as needed. Columns run from the surface minus TOP down to
	 * DEPTH blocks lower, but no lower than the minimum build height plus TOP.
	 */
	public static Result sample(class_3218 level, int cx0, int cz0, int chunks) {
		// Counts are per block, so taller stretches of the same rock weigh more than thin layers.
		Map<class_2248, Integer> rock = new HashMap<>();
		int columns = 0;
		long changes = 0;
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int cx = cx0; cx < cx0 + chunks; cx++) {
			for (int cz = cz0; cz < cz0 + chunks; cz++) {
				class_2791 c = level.method_8402(cx, cz, class_2806.field_12803, true);
				// A 4 x 4 grid per chunk gives 16 columns per chunk.
				for (int x = 0; x < 16; x += 4) {
					for (int z = 0; z < 16; z += 4) {
						int top = c.method_12005(class_2902.class_2903.field_13200, x, z) - TOP;
						// Keeps the scan TOP blocks above the minimum build height; when the
						// surface is that low, top is at or below bottom and the column adds only
						// to the count.
						int bottom = Math.max(level.method_31607() + TOP, top - DEPTH);
						class_2248 last = null;
						// bottom is exclusive, so at most DEPTH blocks are read per column.
						for (int y = top; y > bottom; y--) { // top down, so changes follow the sequence
							class_2680 state = c.method_8320(pos.method_10103(x, y, z));
							if (state.method_26164(RTFBlockTags.ROCK)) {
								rock.merge(state.method_26204(), 1, Integer::sum);
								// Non-rock blocks are skipped without resetting last, so rock
								// split by a cave or ore still counts one change only if the rock
								// type differs.
								if (last != null && last != state.method_26204()) {
									changes++;
								}
								last = state.method_26204();
							}
						}
						// Counted even when no rock was found, which lowers the mean change count.
						columns++;
					}
				}
			}
		}
		// Mean changes per column; the max with one avoids dividing by zero for zero chunks.
		return new Result(columns, (double) changes / Math.max(1, columns), rock);
	}

	private static String test(MinecraftServer server, int chunks) {
		class_3218 level = server.method_30002();
		boolean rtf = level.method_14178().method_41248() instanceof RTFRandomState state && state.generatorContext() != null;
		class_2338 spawn = level.method_43126();
		// Area centred 2000 blocks east of spawn.
		int cx0 = (spawn.method_10263() + 2000 >> 4) - chunks / 2;
		int cz0 = (spawn.method_10260() >> 4) - chunks / 2;
		long t0 = System.nanoTime();
		Result result = sample(level, cx0, cz0, chunks);
		RTFCommon.LOGGER.info("[RTF strata] {} chunks in {} ms", chunks * chunks, (System.nanoTime() - t0) / 1_000_000);
		String out = "[RTF strata] " + (rtf ? "rtf " : "vanilla ") + result.describe();
		RTFCommon.LOGGER.info(out);
		return out;
	}

	/** Rock census of a sample area; see {@link #sample}. */
	public record Result(int columns, double layers, Map<class_2248, Integer> rock) {
		public long total() {
			return rock.values().stream().mapToLong(Integer::longValue).sum();
		}

		/** One-line rendering: columns, mean rock changes, rock composition by block id. */
		public String describe() {
			List<Map.Entry<class_2248, Integer>> sorted = new ArrayList<>(rock.entrySet());
			// Descending by count; subtraction is safe since counts stay non-negative ints.
			sorted.sort((a, b) -> b.getValue() - a.getValue());
			StringBuilder rockStr = new StringBuilder();
			for (Map.Entry<class_2248, Integer> e : sorted) {
				// total() is recomputed for every entry, so this is quadratic in the number of
				// rock types.
				rockStr.append(rockStr.length() > 0 ? "," : "").append(class_7923.field_41175.method_10221(e.getKey())).append(String.format(Locale.ROOT, ":%.1f%%", 100.0 * e.getValue() / Math.max(1, total())));
			}
			return String.format(Locale.ROOT, "columns=%d layers=%.1f rock=%s", columns, layers, rockStr);
		}
	}
}
