package telrero.reterraforged.server;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * Scans generated chunks in {@link #SQUARES} x {@link #SQUARES} squares around spawn, looking for:
 *
 * 1. Deep pits - ground at least {@link #DEPTH} blocks below the lowest of eight dry rim samples
 * around it.
 * 2. High water - surface water at least 30 blocks above sea level.
 *
 * Every find is written as one line to {@code rtf-holes-<kind>.txt} in the server directory, and a
 * summary line is logged and returned:
 *
 * {@code pits per_km2 funnels high_funnels high_water high_water_spots area}
 *
 * Each pit is flood-filled over the columns at least six blocks below its rim (up to 64 blocks from
 * its centre) to measure its extent; one much longer than wide is a trench, anything else a funnel.
 */
public final class RTFHoleTest {
	/**
	 * One pit candidate at square-local (x, z); depth is rim minus ground, water is the top of any
	 * water there, rim the lowest of the eight rim samples.
	 */
	private record Column(int x, int z, int depth, int ground, int water, int rim) {}

	private static final int DEPTH = 12;
	private static final int RING = 16;
	private static final int SQUARES = 4;
	private static final int SPACING = 3000;

	private RTFHoleTest() {
	}

	public static String run(MinecraftServer server, int chunks) {
		try {
			return test(server, chunks);
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF holes] exception", t);
			return "[RTF holes] FAIL exception: " + t;
		}
	}

	private static String test(MinecraftServer server, int chunks) throws IOException {
		class_3218 level = server.method_30002();
		boolean rtf = level.method_14178().method_41248() instanceof RTFRandomState state && state.generatorContext() != null;
		String kind = rtf ? "rtf" : "vanilla";
		class_2338 spawn = level.method_43126();

		List<String> lines = new ArrayList<>();
		lines.add("# " + kind + " world, seed " + level.method_8412() + ", " + (SQUARES * SQUARES) + " squares of " + chunks + " x " + chunks + " chunks: x z ground water-top rim depth shape(w x l) biome block");
		int pits = 0;
		int funnels = 0;
		int highFunnels = 0; // funnels whose rim is more than 40 above sea level
		int[] highWater = new int[2]; // {columns, spots (>= 32 blocks apart)}
		long t0 = System.nanoTime();
		// Squares of chunks x chunks chunks, SPACING blocks apart, centred on spawn.
		for (int i = 0; i < SQUARES; i++) {
			for (int j = 0; j < SQUARES; j++) {
				// Offsets run from -1.5 to +1.5 squares of SPACING, so the four columns sit 4500
				// blocks either side of spawn; the shift by 4 turns blocks into chunks, and
				// subtracting chunks / 2 centres the square.
				int cx0 = ((spawn.method_10263() + (int) ((i - (SQUARES - 1) / 2.0) * SPACING)) >> 4) - chunks / 2;
				int cz0 = ((spawn.method_10260() + (int) ((j - (SQUARES - 1) / 2.0) * SPACING)) >> 4) - chunks / 2;
				for (String line : square(level, cx0, cz0, chunks, highWater, lines)) {
					lines.add(line);
					pits++;
					if (line.contains(" funnel ")) {
						funnels++;
						// Field 4 of a pit line is the rim height; this relies on the output order
						// built in square, so reordering those fields breaks the count.
						if (Integer.parseInt(line.split(" ")[4]) > level.method_8615() + 40) highFunnels++;
					}
				}
			}
		}
		RTFCommon.LOGGER.info("[RTF holes] {} chunks built in {} ms", SQUARES * SQUARES * chunks * chunks, (System.nanoTime() - t0) / 1_000_000);

		Files.write(server.method_3831().resolve("rtf-holes-" + kind + ".txt"), lines);
		// Area in square kilometres: 16 squares of 32 x 32 chunks is 16 * 512 * 512 / 1e6 = 4.19
		// km2.
		double km2 = SQUARES * SQUARES * (chunks * 16.0) * (chunks * 16.0) / 1e6;
		String result = String.format(Locale.ROOT,
				"[RTF holes] %s pits=%d per_km2=%.2f funnels=%d high_funnels=%d high_water=%d high_water_spots=%d area=%.2f",
				kind, pits, pits / km2, funnels, highFunnels, highWater[0], highWater[1], km2);
		RTFCommon.LOGGER.info(result);
		return result;
	}

	/**
	 * Builds every chunk of one square fully, records water finds straight into out and returns
	 * pit lines; indexes are square-local, x-major, so index = x * size + z.
	 */
	private static List<String> square(class_3218 level, int cx0, int cz0, int chunks, int[] highWater, List<String> out) {
		int size = chunks * 16;
		int[] ground = new int[size * size];
		int[] water = new int[size * size];
		for (int cx = 0; cx < chunks; cx++) {
			for (int cz = 0; cz < chunks; cz++) {
				// Requests the full status and generates if needed, so a large chunks value is
				// slow.
				class_2791 chunk = level.method_8402(cx0 + cx, cz0 + cz, class_2806.field_12803, true);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						int i = (cx * 16 + x) * size + cz * 16 + z;
						ground[i] = chunk.method_12005(class_2902.class_2903.field_13200, x, z);
						water[i] = chunk.method_12005(class_2902.class_2903.field_13197, x, z);
					}
				}
			}
		}
		// High water: surface water at least 30 above sea level, one report per 32 blocks.
		List<int[]> spots = new ArrayList<>();
		for (int x = 0; x < size; x++) {
			for (int z = 0; z < size; z++) {
				int i = x * size + z;
				// Only counts water lying above the ground heightmap, so dry columns where both
				// heightmaps match are skipped.
				if (water[i] > ground[i] && water[i] >= level.method_8615() + 30) {
					highWater[0]++;
					final int fx = x;
					final int fz = z;
					// Linear check against all earlier spots; a new spot needs to be 32 or more
					// blocks away on at least one axis from every kept one.
					if (spots.stream().noneMatch(s -> Math.abs(s[0] - fx) < 32 && Math.abs(s[1] - fz) < 32)) {
						spots.add(new int[] {x, z});
						out.add("water " + ((cx0 << 4) + x) + " " + ((cz0 << 4) + z) + " " + water[i] + " ground " + ground[i]);
					}
				}
			}
		}
		highWater[1] += spots.size();
		List<Column> columns = new ArrayList<>();

		// Pit columns: deep and with a rim high and dry around them.
		int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
		// Inset by RING so the rim samples stay inside the square.
		for (int x = RING; x < size - RING; x += 2) {
			for (int z = RING; z < size - RING; z += 2) {
				int h = ground[x * size + z];
				int rim = Integer.MAX_VALUE;
				boolean dryRim = true;
				for (int[] d : dirs) {
					// RING on cardinals, 11 on diagonals: roughly a circle of radius RING.
					int r = d[0] != 0 && d[1] != 0 ? 11 : RING;
					int j = (x + d[0] * r) * size + (z + d[1] * r);
					rim = Math.min(rim, ground[j]);
					// A rim sample counts as dry only when both heightmaps agree, so any standing
					// water there rejects the candidate.
					dryRim &= water[j] == ground[j];
				}
				if (!dryRim || rim - h < DEPTH) continue;
				columns.add(new Column(x, z, rim - h, h, water[x * size + z], rim));
			}
		}
		// Deepest first, so the 32-block suppression below keeps the deepest column of each
		// cluster as the pit.
		columns.sort(Comparator.comparingInt(Column::depth).reversed());
		List<Column> pits = new ArrayList<>();
		for (Column c : columns) {
			if (pits.stream().noneMatch(p -> Math.abs(p.x() - c.x()) < 32 && Math.abs(p.z() - c.z()) < 32)) {
				pits.add(c);
			}
		}

		List<String> lines = new ArrayList<>();
		for (Column p : pits) {
			// Flood-fill from the pit centre over columns at least 6 below the rim, within 64 blocks,
			// to measure the pit's extent.
			int minX = p.x(), maxX = p.x(), minZ = p.z(), maxZ = p.z();
			ArrayDeque<int[]> open = new ArrayDeque<>();
			BitSet seen = new BitSet(size * size);
			open.add(new int[] {p.x(), p.z()});
			seen.set(p.x() * size + p.z());
			while (!open.isEmpty()) {
				int[] c = open.poll();
				minX = Math.min(minX, c[0]);
				maxX = Math.max(maxX, c[0]);
				minZ = Math.min(minZ, c[1]);
				maxZ = Math.max(maxZ, c[1]);
				for (int[] d : dirs) {
					int nx = c[0] + d[0];
					int nz = c[1] + d[1];
					if (nx < 0 || nz < 0 || nx >= size || nz >= size) continue;
					// The fill is capped at a 129 x 129 box around the centre, so no pit can
					// measure wider or longer than 129.
					if (Math.abs(nx - p.x()) > 64 || Math.abs(nz - p.z()) > 64) continue;
					int j = nx * size + nz;
					// Six below the rim, not DEPTH, so the shallower flanks of the pit still count
					// towards its extent.
					if (seen.get(j) || p.rim() - ground[j] < 6) continue;
					seen.set(j);
					open.add(new int[] {nx, nz});
				}
			}
			// Shape by proportions, not size: more than three times longer than wide is a trench.
			int w = Math.min(maxX - minX, maxZ - minZ) + 1;
			int l = Math.max(maxX - minX, maxZ - minZ) + 1;
			String shape = l > 3 * w ? "trench" : "funnel";
			// Block + biome at the deepest column.
			int x = (cx0 << 4) + p.x();
			int z = (cz0 << 4) + p.z();
			String biome = level.method_23753(new class_2338(x, p.ground(), z)).method_40230().map(k -> k.method_29177().toString()).orElse("?");
			String block = class_7923.field_41175.method_10221(level.method_8320(new class_2338(x, p.ground(), z)).method_26204()).toString();
			lines.add(x + " " + z + " " + p.ground() + " " + p.water() + " " + p.rim() + " " + p.depth() + " " + shape + " " + w + "x" + l + " " + biome + " " + block);
		}
		return lines;
	}
}
