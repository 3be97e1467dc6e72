/*
 * Builds tiles of cells by sampling the heightmap on a grid. generate samples a square padded by
 * border on every side at one-block spacing, runs the filters over the padded grid with a seed
 * hashed from the origin, and keeps only the inner square. generateZoomed samples a fixed 256-wide
 * grid around a centre at a chosen spacing, splits the rows into batches on a shared daemon thread
 * pool, and completes once all batches finish.
 */
package telrero.reterraforged.world.worldgen.densityfunction.tile;

import java.util.concurrent.*;
import telrero.reterraforged.data.worldgen.preset.settings.FilterSettings;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.heightmap.*;
import telrero.reterraforged.world.worldgen.util.NoiseUtil;

public final class TileGenerator {
	private static final int ZOOMED = 256;
	private static ExecutorService pool;
	private final Heightmap heightmap;
	private final FilterSettings filters;
	private final Levels levels;
	private final int border, batches, seed;

	public TileGenerator(Heightmap heightmap, FilterSettings filters, Levels levels, int border, int batches, int seed) {
		this.heightmap = heightmap;
		this.filters = filters;
		this.levels = levels;
		this.border = border;
		this.batches = batches;
		this.seed = seed;
	}

	/**
	 * The pool is created once, so the thread count of the first caller fixes its size for every
	 * later caller.
	 */
	private static synchronized ExecutorService pool(int threads) {
		if (pool == null) {
			pool = Executors.newFixedThreadPool(threads, task -> {
				Thread thread = new Thread(task, "RTF tile generator");
				thread.setDaemon(true);
				return thread;
			});
		}
		return pool;
	}

	public CompletableFuture<Tile> generateZoomed(float centerX, float centerZ, float zoom, boolean filter) {
		// ZOOMED / 2 is the integer 128, so with zoom 4 the grid starts 512 blocks before the
		// centre on each axis.
		float x0 = centerX - ZOOMED / 2 * zoom, z0 = centerZ - ZOOMED / 2 * zoom;
		Cell[] grid = new Cell[ZOOMED * ZOOMED];
		CompletableFuture<?>[] parts = new CompletableFuture<?>[this.batches];
		for (int i = 0; i < this.batches; i++) {
			// Rows are split with rounding down; 3 batches get rows 0-85, 85-170 and 170-256, so
			// each batch writes only its own rows of the shared array.
			int from = ZOOMED * i / this.batches, to = ZOOMED * (i + 1) / this.batches;
			parts[i] = CompletableFuture.runAsync(() -> fill(grid, ZOOMED, from, to, x0, z0, zoom), pool(this.batches));
		}
		return CompletableFuture.allOf(parts).thenApply(v -> new Tile(ZOOMED, grid));
	}

	Tile generate(int x0, int z0, int size) {
		int b = this.border, n = size + 2 * b;
		Cell[] grid = new Cell[n * n];
		fill(grid, n, 0, n, x0 - b, z0 - b, 1);
		Filters.apply(this.filters, grid, n, this.levels.worldHeight, this.levels.water, NoiseUtil.hash(x0, z0, this.seed));
		Cell[] cells = new Cell[size * size];
		for (int z = 0; z < size; z++) {
			// Crops the border; with size 64 and border 8, n is 80 and output row z is copied from
			// padded index (z + 8) * 80 + 8.
			System.arraycopy(grid, (z + b) * n + b, cells, z * size, size);
		}
		return new Tile(size, cells);
	}

	private void fill(Cell[] grid, int n, int from, int to, float x0, float z0, float spacing) {
		for (int z = from; z < to; z++) {
			for (int x = 0; x < n; x++) {
				Cell cell = new Cell();
				this.heightmap.apply(cell, x0 + x * spacing, z0 + z * spacing);
				grid[z * n + x] = cell;
			}
		}
	}
}
