/*
 * run wraps map so that any exception becomes a FAIL summary. map picks a centre in the named
 * biome, first with find on RTF worlds and otherwise through RTFWorldChecks.surfaceBiome. It then
 * loads a square of chunks × chunks chunks around that centre and records each column's heightmap
 * value and top block in the height and top arrays, indexed [x][z] from the square's corner. Those
 * arrays feed every later output in turn: the per chunk text grid, the column list, the seam
 * counts, the png and the top block totals. All three files go to the method_3831 directory, named
 * after the world kind and the biome.
 */
package telrero.reterraforged.server;

import com.mojang.datafixers.util.Pair;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.RTFRandomState;
import telrero.reterraforged.world.worldgen.cell.Cell;

/**
 * Maps the top block of every column in a region around the requested biome: a per chunk text grid with the share
 * of columns in the biome at ground level and the most common top block, a list of all columns, a shaded png, and
 * how much more often the top block changes across chunk borders than inside chunks.
 */
public final class RTFSurfaceMap {
	private RTFSurfaceMap() {
	}
	
	/**
	 * Catching Throwable means anything map throws, including IOException from the writes, comes
	 * back as a FAIL string.
	 */
	public static String run(MinecraftServer server, String biome, int chunks) {
		try {
			return map(server, biome, chunks);
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF surfacemap] exception", t);
			return "[RTF surfacemap] FAIL exception: " + t;
		}
	}

	private static String map(MinecraftServer server, String biome, int chunks) throws IOException {
		class_3218 level = server.method_30002();
		// rtf is true only for an RTFRandomState with a generator context; it chooses the search
		// path and the "rtf" or "vanilla" part of the output names.
		boolean rtf = level.method_14178().method_41248() instanceof RTFRandomState random && random.generatorContext() != null;
		String kind = rtf ? "rtf" : "vanilla";
		class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(biome));
		long t0 = System.nanoTime();
		// On RTF worlds find searches up to 8000 blocks and surfaceBiome is then called with 0;
		// otherwise find is skipped and surfaceBiome gets 8000.
		class_2338 centre = rtf ? find(level, key, 8000) : null;
		if (centre == null) {
			Pair<class_2338, class_6880<class_1959>> found = RTFWorldChecks.surfaceBiome(level, key, rtf ? 0 : 8000);
			if (found != null) {
				centre = found.getFirst();
			}
		}
		if (centre == null) {
			return "[RTF surfacemap] " + kind + " " + biome + " FAIL not found";
		}
		RTFCommon.LOGGER.info("[RTF surfacemap] {} at {} {} found in {} ms", biome, centre.method_10263(), centre.method_10260(), (System.nanoTime() - t0) / 1000000L);
		// The square starts chunks / 2 chunks before the centre chunk: with chunks 9 and centre
		// chunk 100 it spans 96..104 with the centre in the middle, and with chunks 8 it spans
		// 96..103.
		int size = chunks * 16;
		int cx0 = (centre.method_10263() >> 4) - chunks / 2;
		int cz0 = (centre.method_10260() >> 4) - chunks / 2;
		class_2248[][] top = new class_2248[size][size];
		int[][] height = new int[size][size];
		Map<class_2248, Integer> counts = new HashMap<>();
		for (int cx = 0; cx < chunks; cx++) {
			for (int cz = 0; cz < chunks; cz++) {
				// Each chunk is generated to class_2806.field_12803, and the heightmap and block
				// reads use chunk-local x and z from 0 to 15.
				class_2791 chunk = level.method_8402(cx0 + cx, cz0 + cz, class_2806.field_12803, true);
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						int y = chunk.method_12005(class_2902.class_2903.field_13200, x, z);
						class_2680 state = chunk.method_8320(new class_2338(x, y, z));
						height[cx * 16 + x][cz * 16 + z] = y;
						top[cx * 16 + x][cz * 16 + z] = state.method_26204();
						counts.merge(state.method_26204(), 1, Integer::sum);
					}
				}
			}
		}
		// display grid: per chunk, the share of columns in the biome at the ground and the most common top block
		List<String> grid = new ArrayList<>();
		grid.add("# chunk x z: share of columns whose biome at the ground is " + biome + ", most common ground block");
		// Rows run along z and entries along x, so z increases downward in the text.
		for (int cz = 0; cz < chunks; cz++) {
			StringBuilder line = new StringBuilder();
			for (int cx = 0; cx < chunks; cx++) {
				int same = 0;
				Map<class_2248, Integer> chunkCounts = new HashMap<>();
				for (int x = 0; x < 16; x++) {
					for (int z = 0; z < 16; z++) {
						int wx = (cx0 + cx) * 16 + x;
						int wz = (cz0 + cz) * 16 + z;
						// The biome is read at each column's top height, so the share measures the
						// biome at ground level.
						if (level.method_23753(new class_2338(wx, height[cx * 16 + x][cz * 16 + z], wz)).method_40225(key)) {
							same += 1;
						}
						chunkCounts.merge(top[cx * 16 + x][cz * 16 + z], 1, Integer::sum);
					}
				}
				// The chunk's 256 columns guarantee a maximum exists; ties are settled by HashMap
				// iteration order.
				class_2248 main = chunkCounts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
				String blockName = class_7923.field_41175.method_10221(main).method_12832();
				// Integer percent of the chunk's 256 columns (200 of 256 prints 78), with the
				// block name padded or cut to 8 characters to keep entries aligned.
				line.append(String.format(Locale.ROOT, "%3d%%%-8.8s ", same * 100 / 256, blockName));
			}
			grid.add(line.toString());
		}
		// ':' and '/' become '_', so minecraft:plains gives minecraft_plains.
		Files.write(server.method_3831().resolve("rtf-surfacemap-" + kind + "-" + biome.replace(':', '_').replace('/', '_') + ".txt"), grid);
		List<String> columns = new ArrayList<>();
		for (int z = 0; z < size; z++) {
			for (int x = 0; x < size; x++) {
				// cx0 << 4 is the world x of the square's first column, so each line carries world
				// coordinates, with x varying fastest within each z.
				columns.add((cx0 << 4) + x + " " + ((cz0 << 4) + z) + " " + height[x][z] + " "
					+ class_7923.field_41175.method_10221(top[x][z]).method_12832());
			}
		}
		// one line per column: x, z, height and top block
		Files.write(server.method_3831().resolve("rtf-surfacemap-" + kind + "-" + biome.replace(':', '_').replace('/', '_') + ".columns"), columns);
		// count top block changes between neighbouring columns, split into those across a chunk border and those
		// inside a chunk
		long border = 0;
		long borderDiff = 0;
		long inner = 0;
		long innerDiff = 0;
		// a picks a row and b steps along it: each step compares one neighbour pair along x
		// (top[b][a], top[b+1][a]) and one along z (top[a][b], top[a][b+1]), hence the totals grow
		// by two. A step is a seam when b is the last column of a chunk; with size 32 that is only
		// b = 15, 1 of 31 steps per row.
		for (int a = 0; a < size; a++) {
			for (int b = 0; b + 1 < size; b++) {
				boolean seam = (b & 15) == 15;
				int d = (top[b][a] != top[b + 1][a] ? 1 : 0) + (top[a][b] != top[a][b + 1] ? 1 : 0);
				if (seam) {
					border += 2;
					borderDiff += d;
				} else {
					inner += 2;
					innerDiff += d;
				}
			}
		}
		// map colour of the top block, brightened where the ground rises towards +z and darkened where it falls
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < size; x++) {
			for (int z = 0; z < size; z++) {
				// A map colour of 0 is replaced by the colour of class_3620.field_16023 before
				// shading.
				int col = top[x][z].method_26403().field_16011;
				if (col == 0) {
					col = class_3620.field_16023.field_16011;
				}
				// Slope is measured only against the previous column in z, and the first row is
				// unshaded; a channel of 200 on a rise becomes 224, while 240 gives 268, clamped
				// to 255.
				int dh = z > 0 ? height[x][z] - height[x][z - 1] : 0;
				float f = dh > 0 ? 1.12F : dh < 0 ? 0.82F : 1F;
				int r = Math.min(255, (int) ((col >> 16 & 0xFF) * f));
				int g = Math.min(255, (int) ((col >> 8 & 0xFF) * f));
				int bl = Math.min(255, (int) ((col & 0xFF) * f));
				image.setRGB(x, z, (r << 16) | (g << 8) | bl);
			}
		}
		String name = biome.replace(':', '_').replace('/', '_');
		Path out = server.method_3831().resolve("rtf-surfacemap-" + kind + "-" + name + ".png");
		ImageIO.write(image, "png", out.toFile());
		List<Map.Entry<class_2248, Integer>> sorted = new ArrayList<>(counts.entrySet());
		// Sorted by count, largest first; the top six are printed as a percentage of all size *
		// size columns.
		sorted.sort((p, q) -> q.getValue() - p.getValue());
		StringBuilder blocks = new StringBuilder();
		for (int i = 0; i < Math.min(6, sorted.size()); i++) {
			blocks.append(i > 0 ? "," : "").append(class_7923.field_41175.method_10221(sorted.get(i).getKey()).method_12832())
				.append(String.format(Locale.ROOT, ":%.0f%%", 100D * sorted.get(i).getValue() / (size * size)));
		}
		// With chunks of 1 no step crosses a border, so border is 0 and borderRate is NaN; seam is
		// the border rate divided by the inner rate, or 0 when no inner changes occur.
		double borderRate = (double) borderDiff / border;
		double innerRate = (double) innerDiff / inner;
		String summary = String.format(Locale.ROOT, "[RTF surfacemap] %s %s seam=%.2f border=%.3f inner=%.3f at %d %d top=%s",
			kind, biome, innerRate > 0 ? borderRate / innerRate : 0, borderRate, innerRate, centre.method_10263(), centre.method_10260(), blocks);
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	/** Searches square rings around spawn in 64 block steps for a land position whose centre and at least six of
	 *  nine sample points 24 blocks apart lie in the requested biome.
	 */
	private static class_2338 find(class_3218 level, class_5321<class_1959> key, int radius) {
		// The cast holds because map calls find only after confirming an RTFRandomState with a
		// context.
		GeneratorContext ctx = ((RTFRandomState) level.method_14178().method_41248()).generatorContext();
		Cell cell = new Cell();
		class_2338 spawn = level.method_43126();
		// Rings grow in 64 block steps up to radius, so with 8000 the last ring is 7936; only grid
		// points whose larger offset equals r are kept, so r = 0 tests spawn alone and r = 64
		// tests the eight points around it.
		for (int r = 0; r <= radius; r += 64) {
			for (int x = -r; x <= r; x += 64) {
				for (int z = -r; z <= r; z += 64) {
					if (Math.max(Math.abs(x), Math.abs(z)) != r) {
						continue;
					}
					int inside = 0;
					int h = 0;
					// Nine samples on a 3×3 grid spaced 24 blocks apart: i % 3 picks the x offset
					// and i / 3 the z offset, so i = 4 is the candidate itself.
					for (int i = 0; i < 9; i++) {
						int px = spawn.method_10263() + x + ((i % 3) - 1) * 24;
						int pz = spawn.method_10260() + z + ((i / 3) - 1) * 24;
						ctx.lookup.applyCell(cell, px, pz, false);
						int ph = ctx.levels.scale(cell.height);
						// A sample counts only above the water level and when the biome at its
						// scaled height matches, read at coordinates shifted right by 2.
						boolean in = cell.height > ctx.levels.water && level.method_22387(px >> 2, ph >> 2, pz >> 2).method_40225(key);
						if (i == 4) {
							if (!in) {
								// Stopping at the centre leaves at most four counted samples, so
								// the candidate can never reach six.
								break;
							}
							h = ph;
						}
						if (in) {
							inside += 1;
						}
					}
					if (inside >= 6) {
						// The returned y is the scaled terrain height at the centre sample.
						return new class_2338(spawn.method_10263() + x, h, spawn.method_10260() + z);
					}
				}
			}
		}
		return null;
	}
}
