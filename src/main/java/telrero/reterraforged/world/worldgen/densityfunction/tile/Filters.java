/*
 * Reworks the heights of an n by n tile. Heights are converted to blocks, eroded by random water
 * droplets, smoothed by repeated circular averaging, then clamped and written back as fractions.
 * The Random is seeded from the given seed, so the same seed and input give the same result. Cells
 * are indexed row-major as z*n+x, and every lookup reads the +1 neighbour in x and z, which is why
 * positions stay below n-1.
 */
package telrero.reterraforged.world.worldgen.densityfunction.tile;

import java.util.Random;
import telrero.reterraforged.data.worldgen.preset.settings.FilterSettings;
import telrero.reterraforged.world.worldgen.cell.Cell;

final class Filters {
	private Filters() {
	}

	static void apply(FilterSettings settings, Cell[] cells, int n, int worldHeight, float water, long seed) {
		float scale = worldHeight;
		float[] h = new float[n * n];
		for (int i = 0; i < h.length; i++) {
			h[i] = cells[i].height * scale;
		}
		float sea = water * scale;
		Random random = new Random(seed);
		// The droplet count is scaled to the tile area relative to 256 cells. For example, n=64
		// gives 16 times dropletsPerChunk.
		int droplets = settings.erosion.dropletsPerChunk * n * n / 256;
		float erosionRate = settings.erosion.erosionRate, depositRate = settings.erosion.depositRate;
		for (int d = 0; d < droplets; d++) {
			// Starting below n-1 leaves room for the right and lower neighbours that the bilinear
			// reads use.
			float px = random.nextFloat() * (n - 1), pz = random.nextFloat() * (n - 1), dx = 0, dz = 0, speed = 1, volume = 1, sediment = 0;
			for (int step = 0; step < 32; step++) {
				int ix = (int) px, iz = (int) pz, i = iz * n + ix;
				float u = px - ix, v = pz - iz, height = sample(h, n, px, pz);
				// A droplet ends once it reaches sea level, so underwater terrain is never eroded.
				if (height < sea) {
					break;
				}
				// The bilinear gradient is taken across the cell the droplet sits in.
				float gx = (h[i + 1] - h[i]) * (1 - v) + (h[i + n + 1] - h[i + n]) * v;
				float gz = (h[i + n] - h[i]) * (1 - u) + (h[i + n + 1] - h[i + 1]) * u;
				// 30% of the previous direction is kept as inertia, and the rest follows the
				// downhill slope.
				dx = dx * 0.3F - gx * 0.7F;
				dz = dz * 0.3F - gz * 0.7F;
				float length = (float) Math.sqrt(dx * dx + dz * dz);
				if (length < 1e-6F) {
					break;
				}
				// The droplet moves exactly one cell per step.
				px += dx / length;
				pz += dz / length;
				// Stops before the next sample would read outside the tile.
				if (px < 0 || pz < 0 || px >= n - 1 || pz >= n - 1) {
					break;
				}
				float dh = sample(h, n, px, pz) - height;
				// Capacity grows with the drop in height, speed and volume, with a floor of 0.01
				// so flat ground still carries a little.
				float capacity = Math.max(-dh * speed * volume * 2, 0.01F);
				if (sediment > capacity || dh > 0) {
					// Going uphill, the droplet fills the rise with at most what it carries.
					// Otherwise it drops a depositRate share of its excess over capacity.
					float amount = dh > 0 ? Math.min(dh, sediment) : (sediment - capacity) * depositRate;
					sediment -= amount;
					spread(h, i, n, u, v, amount);
				} else {
					// Erosion is limited by the free capacity times erosionRate, by the height
					// drop, and by the height above sea, so a point is never cut below sea level.
					float amount = Math.max(0, Math.min(Math.min((capacity - sediment) * erosionRate, -dh), height - sea - 1 / scale));
					sediment += amount;
					spread(h, i, n, u, v, -amount);
				}
				speed = (float) Math.sqrt(Math.max(0, speed * speed - dh * 4));
				// The droplet loses 3% of its volume per step.
				volume *= 0.97F;
			}
		}
		float radius = settings.smoothing.smoothingRadius, rate = settings.smoothing.smoothingRate;
		int r = (int) radius;
		// A radius below 1 truncates to 0 and disables smoothing.
		for (int it = 0; it < settings.smoothing.iterations && r > 0; it++) {
			// Reads always come from h and writes go to next, so each pass uses only the previous
			// pass's heights.
			float[] next = h.clone();
			// A border of width r is left unsmoothed, so the disc never reads outside the tile.
			for (int z = r; z < n - r; z++) {
				for (int x = r; x < n - r; x++) {
					float sum = 0;
					int count = 0;
					for (int oz = -r; oz <= r; oz++) {
						for (int ox = -r; ox <= r; ox++) {
							if (ox * ox + oz * oz <= radius * radius) {
								sum += h[(z + oz) * n + x + ox];
								count++;
							}
						}
					}
					// Each point moves a rate fraction of the way toward its disc mean.
					next[z * n + x] += (sum / count - h[z * n + x]) * rate;
				}
			}
			h = next;
		}
		for (int i = 0; i < h.length; i++) {
			cells[i].height = Math.max(0, Math.min(1, h[i] / scale));
		}
	}

	/**
	 * Bilinear interpolation that needs x and z below n-1.
	 */
	private static float sample(float[] h, int n, float x, float z) {
		int ix = (int) x, iz = (int) z, i = iz * n + ix;
		float u = x - ix, v = z - iz;
		return (h[i] * (1 - u) + h[i + 1] * u) * (1 - v) + (h[i + n] * (1 - u) + h[i + n + 1] * u) * v;
	}

	/**
	 * The four bilinear weights sum to 1, so the whole amount is shared among the corners of cell
	 * i.
	 */
	private static void spread(float[] h, int i, int n, float u, float v, float amount) {
		float[] w = {(1 - u) * (1 - v), u * (1 - v), (1 - u) * v, u * v};
		int[] at = {i, i + 1, i + n, i + n + 1};
		for (int k = 0; k < 4; k++) {
			h[at[k]] += amount * w[k];
		}
	}
}
