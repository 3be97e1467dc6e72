/*
 * Hash-based 2D noise helpers: an integer hash feeds rand, three-corner simplex noise uses 16
 * fixed gradients, fbm sums simplex octaves, and cells runs a 3 by 3 nearest-point search.
 */
package telrero.reterraforged.world.worldgen.util;

public final class NoiseUtil {
	/**
	 * These are the standard 2D simplex skew and unskew factors, (sqrt 3 - 1) / 2 and (3 - sqrt 3)
	 * / 6.
	 */
	private static final float F2 = 0.36602540378F, G2 = 0.21132486540F;
	private static final float[] GX = new float[16], GZ = new float[16];

	static {
		for (int i = 0; i < 16; i++) {
			// The 16 unit gradients are 22.5 degrees apart and turned by 0.2 radians.
			GX[i] = (float) Math.cos(i * Math.PI / 8 + 0.2);
			GZ[i] = (float) Math.sin(i * Math.PI / 8 + 0.2);
		}
	}

	private NoiseUtil() {
	}

	public static int hash(int x, int z, int seed) {
		int h = seed ^ x * 0x27d4eb2d ^ z * 0x165667b1;
		h = (h ^ (h >>> 15)) * 0x2c1b3c6d;
		h = (h ^ (h >>> 12)) * 0x297a2d39;
		return h ^ (h >>> 15);
	}

	public static float rand(int hash) {
		// Keeps the top 24 bits, which gives a float in [0, 1) with no rounding.
		return (hash >>> 8) * 0x1.0p-24F;
	}

	public static int floor(float v) {
		int i = (int) v;
		// The cast truncates toward zero, so -1.5 casts to -1 and is corrected to -2.
		return v < i ? i - 1 : i;
	}

	public static float clamp(float v, float min, float max) {
		return v < min ? min : v > max ? max : v;
	}

	public static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}

	public static float smooth(float v, float from, float to) {
		float t = clamp((v - from) / (to - from), 0, 1);
		return t * t * (3 - 2 * t);
	}

	public static float simplex(float x, float z, int seed) {
		float s = (x + z) * F2;
		int i = floor(x + s), j = floor(z + s);
		float t = (i + j) * G2;
		float x0 = x - i + t, z0 = z - j + t;
		// The middle corner is one step along whichever axis offset is larger.
		int i1 = x0 > z0 ? 1 : 0, j1 = 1 - i1;
		return 99.8F * (corner(x0, z0, i, j, seed) + corner(x0 - i1 + G2, z0 - j1 + G2, i + i1, j + j1, seed)
			+ corner(x0 - 1 + 2 * G2, z0 - 1 + 2 * G2, i + 1, j + 1, seed));
	}

	private static float corner(float x, float z, int i, int j, int seed) {
		float t = 0.5F - x * x - z * z;
		if (t <= 0) {
			return 0;
		}
		// The top 4 bits pick one of the 16 gradients; corners farther than about 0.707 have
		// already returned 0.
		int h = hash(i, j, seed) >>> 28;
		t *= t;
		return t * t * (GX[h] * x + GZ[h] * z);
	}

	public static float fbm(float x, float z, int seed, float frequency, int octaves) {
		float sum = 0, amp = 1, norm = 0;
		for (int o = 0; o < octaves; o++) {
			sum += simplex(x * frequency, z * frequency, seed + o) * amp;
			norm += amp;
			amp *= 0.5F;
			frequency *= 2;
		}
		// Dividing by the amplitude total keeps the sum in single-octave range before it is mapped
		// toward [0, 1] and clamped.
		return clamp(sum / norm * 0.5F + 0.5F, 0, 1);
	}

	public static Cells cells(float x, float z, float jitter, int seed) {
		Cells c = new Cells();
		int cx = floor(x), cz = floor(z);
		c.d1 = c.d2 = Float.MAX_VALUE;
		for (int dz = -1; dz <= 1; dz++) {
			for (int dx = -1; dx <= 1; dx++) {
				int h = hash(cx + dx, cz + dz, seed);
				// Each neighbouring cell holds one point at its centre, moved by up to jitter / 2
				// per axis using two values derived from the same hash.
				float px = cx + dx + 0.5F + (rand(h) - 0.5F) * jitter, pz = cz + dz + 0.5F + (rand(h * 0x9E3779B1) - 0.5F) * jitter;
				float d = (px - x) * (px - x) + (pz - z) * (pz - z);
				// Keeps the nearest and second nearest squared distances; the square roots are
				// taken only once, at the end.
				if (d < c.d1) {
					c.d2 = c.d1;
					c.h2 = c.h1;
					c.d1 = d;
					c.h1 = h;
					c.x1 = px;
					c.z1 = pz;
				} else if (d < c.d2) {
					c.d2 = d;
					c.h2 = h;
				}
			}
		}
		c.d1 = (float) Math.sqrt(c.d1);
		c.d2 = (float) Math.sqrt(c.d2);
		return c;
	}

	public static final class Cells {
		public int h1, h2;
		public float d1, d2, x1, z1;
	}
}
