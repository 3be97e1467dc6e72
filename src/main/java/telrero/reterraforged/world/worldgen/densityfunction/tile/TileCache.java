/*
 * Hands out generated tiles by tile coordinate, keeping at most 64 in an access-ordered map so the
 * least recently used one is dropped first. Callers share one CompletableFuture per tile: the
 * first caller to miss stores the future under the lock, generates the tile outside it, and the
 * others wait on join.
 */
package telrero.reterraforged.world.worldgen.densityfunction.tile;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import telrero.reterraforged.concurrent.cache.CacheManager;
import telrero.reterraforged.world.worldgen.cell.Cell;

public final class TileCache {
	private static final int MAX_TILES = 64;
	private final TileGenerator generator;
	private final int shift;
	private final Map<Long, CompletableFuture<Tile>> tiles = new LinkedHashMap<>(16, 0.75F, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Long, CompletableFuture<Tile>> eldest) {
			return this.size() > MAX_TILES;
		}
	};

	public TileCache(TileGenerator generator, int tileSize) {
		this.generator = generator;
		this.shift = tileSize;
		CacheManager.register(this.tiles);
	}

	public Tile provideAtChunk(int cx, int cz) {
		// A tile spans 1 << shift chunks per side, so shifting chunk coordinates right by shift
		// gives the tile index.
		return this.provide(cx >> this.shift, cz >> this.shift);
	}

	public Cell cellAt(int x, int z) {
		// Block coordinates carry 4 more bits than chunk ones; shift 2 gives bits 6 and a 64-wide
		// tile, and x = -1 lands in tile -1 at local column 63.
		int bits = this.shift + 4, mask = (1 << bits) - 1;
		return this.provide(x >> bits, z >> bits).getBacking()[((z & mask) << bits) + (x & mask)];
	}

	public boolean built(int x, int z) {
		int bits = this.shift + 4;
		synchronized (this.tiles) {
			// True as soon as a future is stored, even while that tile is still generating.
			return this.tiles.containsKey(key(x >> bits, z >> bits));
		}
	}

	private static long key(int tx, int tz) {
		// Masking tz keeps a negative value from sign-extending over tx in the upper 32 bits.
		return (long) tx << 32 | (tz & 0xFFFFFFFFL);
	}

	private Tile provide(int tx, int tz) {
		long key = key(tx, tz);
		CompletableFuture<Tile> tile, mine = null;
		synchronized (this.tiles) {
			tile = this.tiles.get(key);
			if (tile == null) {
				this.tiles.put(key, tile = mine = new CompletableFuture<>());
			}
		}
		if (mine != null) {
			try {
				int size = 16 << this.shift;
				// A throw is stored in the future, which stays cached, so later joins on this key
				// rethrow it wrapped in a CompletionException.
				mine.complete(this.generator.generate(tx * size, tz * size, size));
			} catch (Throwable t) {
				mine.completeExceptionally(t);
			}
		}
		return tile.join();
	}
}
