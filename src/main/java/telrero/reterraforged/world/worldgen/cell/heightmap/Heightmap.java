/*
 * Turns a position into a normalised height (0..1 of the world height) and a terrain type, then
 * adds climate. The continent value picks ocean, beach or land. Land height comes from the relief
 * of the nearest terrain region, blended with the second-nearest near the border. On beach and
 * land, rivers and then lakes are carved in by carve, which only ever lowers height. Climate runs
 * last, because mountainBiome needs the macroBiome value that Climate sets. All vertical amounts
 * are kept in blocks and converted through unit, which is one block as a fraction of the world
 * height.
 */
package telrero.reterraforged.world.worldgen.cell.heightmap;

import static telrero.reterraforged.world.worldgen.util.NoiseUtil.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.biome.Climate;
import telrero.reterraforged.world.worldgen.cell.terrain.TerrainType;

public final class Heightmap {
	/**
	 * The order matches the cumulative weights and the cases in relief(). Index 4 is the volcano,
	 * which gets special handling in apply.
	 */
	private static final TerrainType[] REGION_TYPES = {TerrainType.PLAINS, TerrainType.HILLS, TerrainType.PLATEAU, TerrainType.MOUNTAINS, TerrainType.VOLCANO};
	private final Continent continent;
	private final Climate climate;
	private final WorldSettings.ControlPoints points;
	private final float water, unit, landRange, regionFrequency, horizontalScale;
	private final float[] weights = new float[5], verticalScales = new float[5];
	private final float riverFrequency, lakeChance, lakeSize, lakeDepth, lakeMaxStart, mountainBiomeUsage, volcanoBiomeUsage;
	private final float[] main, branch;
	private final int seed;

	public Heightmap(Preset preset, Levels levels, Climate climate, int seed) {
		this.continent = new Continent(preset, seed);
		this.climate = climate;
		this.points = preset.world().controlPoints;
		this.water = levels.water;
		this.unit = 1.0F / levels.worldHeight;
		TerrainSettings terrain = preset.terrain();
		// This is the height span between two blocks above water and the world top. For example,
		// with 256 blocks and sea level 63: 1 - 0.2461 - 0.0078 = 0.7461, times
		// globalVerticalScale.
		this.landRange = Math.max(0, 1 - this.water - 2 * this.unit) * terrain.general.globalVerticalScale;
		this.horizontalScale = terrain.general.globalHorizontalScale;
		this.regionFrequency = 1.0F / (terrain.general.terrainRegionSize * this.horizontalScale);
		TerrainSettings.Terrain[] kinds = {terrain.plains, terrain.hills, terrain.plateau, terrain.mountains, terrain.volcano};
		for (int i = 0; i < 5; i++) {
			// The weights are stored cumulatively. For example, weights 1,1,1,1,0 become
			// 1,2,3,4,4, and regionType picks against these.
			this.weights[i] = kinds[i].weight + (i > 0 ? this.weights[i - 1] : 0);
			this.verticalScales[i] = kinds[i].verticalScale;
		}
		RiverSettings rivers = preset.rivers();
		this.riverFrequency = rivers.riverFrequency / (1.5F * preset.world().continent.continentScale);
		// Depth is multiplied by 50 to turn it into blocks, so bedDepth 0.5 carves up to 25 blocks
		// below water.
		this.main = new float[] {rivers.mainRivers.bedWidth, rivers.mainRivers.bankWidth, rivers.mainRivers.bedDepth * 50};
		// Branch rivers are half the main size in every dimension when they are sized from the
		// main river.
		this.branch = rivers.branchSizeFromMain ? new float[] {this.main[0] / 2, this.main[1] / 2, this.main[2] / 2}
			: new float[] {rivers.branchRivers.bedWidth, rivers.branchRivers.bankWidth, rivers.branchRivers.bedDepth * 50};
		this.lakeChance = rivers.lakes.chance;
		this.lakeSize = rivers.lakes.size;
		// Lake depth is likewise turned into blocks, by a factor of 60.
		this.lakeDepth = rivers.lakes.depth * 60;
		this.lakeMaxStart = rivers.lakes.maxStartDistance;
		this.mountainBiomeUsage = preset.miscellaneous().mountainBiomeUsage;
		this.volcanoBiomeUsage = preset.miscellaneous().volcanoBiomeUsage;
		this.seed = seed;
	}

	public void apply(Cell cell, float x, float z) {
		WorldSettings.ControlPoints p = this.points;
		float c = this.continent.value(x, z);
		cell.continentEdge = c;
		cell.riverMask = 1;
		float rx = x * this.regionFrequency + (fbm(x, z, this.seed + 30, this.regionFrequency * 2, 2) - 0.5F) * 0.5F;
		float rz = z * this.regionFrequency + (fbm(x, z, this.seed + 31, this.regionFrequency * 2, 2) - 0.5F) * 0.5F;
		Cells r = cells(rx, rz, 0.9F, this.seed + 32);
		// t1 is the region of the nearest grid point and t2 that of the second nearest.
		int t1 = regionType(r.h1), t2 = regionType(r.h2);
		float xs = x / this.horizontalScale, zs = z / this.horizontalScale;
		// edge is a smooth of the gap d2-d1 over 0 to 0.3, which is 0 exactly on a region border.
		float a = relief(t1, xs, zs, r.d1), edge = smooth(r.d2 - r.d1, 0, 0.3F);
		// Where the gap is 0, both reliefs are weighted 0.5, so neighbouring regions meet at the
		// same height. Equal non-volcano types reuse a, but a volcano's relief depends on its own
		// centre distance, so it is recomputed for d2.
		float relief = edge >= 1 ? a : lerp(t1 == t2 && t1 != 4 ? a : relief(t2, xs, zs, r.d2), a, 0.5F + 0.5F * edge);
		// Only the part within 0.25 of a volcano region's centre is typed VOLCANO, and the rest
		// reads as PLAINS.
		TerrainType type = t1 == 4 && r.d1 > 0.25F ? TerrainType.PLAINS : REGION_TYPES[t1];
		float h;
		if (c < p.beach) {
			// Sets the depth below water in blocks: 56 to 40 across deep ocean, 40 to 16 across
			// shallow ocean, and 16 to 1 approaching the beach. For example, c halfway between
			// shallowOcean and beach gives 8.5 blocks.
			float depth = c < p.deepOcean ? lerp(56, 40, c / Math.max(1e-3F, p.deepOcean))
				: c < p.shallowOcean ? lerp(40, 16, (c - p.deepOcean) / (p.shallowOcean - p.deepOcean))
				: lerp(16, 1, (c - p.shallowOcean) / (p.beach - p.shallowOcean));
			// The noise amplitude is capped at 10 blocks and at 40% of the depth. At a depth of
			// 8.5 it scales with 3.4, which keeps shallow water from breaking the surface as
			// easily.
			h = this.water - (depth + (fbm(x, z, this.seed + 20, 1 / 300F, 3) - 0.5F) * Math.min(10, depth * 0.4F)) * this.unit;
			type = c < p.shallowOcean ? TerrainType.DEEP_OCEAN : TerrainType.SHALLOW_OCEAN;
		} else if (c < p.coast) {
			// The beach rises linearly from water level to two blocks above it.
			h = this.water + (c - p.beach) / (p.coast - p.beach) * 2 * this.unit;
			type = TerrainType.BEACH;
		} else {
			// If inland does not exceed coast, the full relief applies at once.
			float t = p.inland > p.coast ? smooth(c, p.coast, p.inland) : 1;
			h = this.water + 2 * this.unit + relief * this.landRange * t;
			// COAST marks land where less than half of the relief has come in.
			if (t < 0.5F) {
				type = TerrainType.COAST;
			}
		}
		// Ocean cells are never carved. Rivers and lakes only cut beach and land.
		if (c >= p.beach) {
			// above is the height above water in blocks, used to widen valleys on higher ground.
			float above = (h - this.water) / this.unit;
			float riverMask = 1, lakeMask = 1;
			if (this.riverFrequency > 0) {
				float f = this.riverFrequency;
				// Warps the river lookup by an amount that scales with 1/f, so the wiggle stays in
				// proportion to river spacing.
				float wx = x + (fbm(x, z, this.seed + 40, f * 4, 2) - 0.5F) * 0.1F / f;
				float wz = z + (fbm(x, z, this.seed + 41, f * 4, 2) - 0.5F) * 0.1F / f;
				float d = riverDistance(wx, wz, f, this.seed + 42);
				// Each block of height above water adds 0.8 to the bank width, so high ground gets
				// wider valleys.
				h = carve(h, d, this.main[0], this.main[1] + above * 0.8F, this.main[2]);
				riverMask = smooth(d, this.main[0], this.main[0] + this.main[1]);
				// s is 1 near a main river and falls to 0 as d*f goes from 0.1 to 0.25, so
				// branches only appear close to main rivers and taper in.
				float s = 1 - smooth(d * f, 0.1F, 0.25F);
				if (s > 0) {
					d = riverDistance(wx, wz, f * 2.5F, this.seed + 44);
					h = carve(h, d, this.branch[0] * s, (this.branch[1] + above * 0.8F) * s, this.branch[2] * s);
					// The 1e-3 keeps the smooth range from collapsing to zero width when s is
					// tiny.
					riverMask = Math.min(riverMask, smooth(d, this.branch[0] * s, (this.branch[0] + this.branch[1]) * s + 1e-3F));
				}
			}
			if (this.lakeChance > 0) {
				// The lake grid spacing is eight lake sizes, so each grid cell holds at most one
				// lake.
				float spacing = this.lakeSize * 8;
				Cells l = cells(x / spacing, z / spacing, 0.5F, this.seed + 50);
				// The radius is 60% to 100% of lakeSize. The distance is scaled by noise to
				// roughen the shore.
				float radius = this.lakeSize * (0.6F + 0.4F * rand(hash(l.h1, 2, this.seed))), d = l.d1 * spacing * (0.8F + 0.4F * fbm(x, z, this.seed + 51, 2 / this.lakeSize, 2));
				// The cap is at least lakeSize, because spacing*0.25 is 2*lakeSize and radius is
				// at most lakeSize.
				float valley = Math.min(this.lakeSize * 0.5F + above * 0.8F, spacing * 0.25F - radius);
				if (d < radius + valley && rand(hash(l.h1, 1, this.seed)) < this.lakeChance) {
					// A lake is kept only if the continent value at its centre is at least inland.
					// A positive lakeMaxStart also caps how far past inland that value may be, as
					// a fraction of the range from inland to 1.
					float lc = this.continent.value(l.x1 * spacing, l.z1 * spacing);
					if (lc >= p.inland && (this.lakeMaxStart <= 0 || (lc - p.inland) / (1 - p.inland) <= this.lakeMaxStart)) {
						h = carve(h, d, radius, valley, this.lakeDepth);
						lakeMask = smooth(d, radius, radius + this.lakeSize * 0.5F);
					}
				}
			}
			cell.riverMask = Math.min(riverMask, lakeMask);
			// If both masks are low, LAKE wins when the lake mask is the lower of the two.
			if (lakeMask < 0.5F && lakeMask <= riverMask) {
				type = TerrainType.LAKE;
			} else if (riverMask < 0.5F) {
				type = TerrainType.RIVER;
			}
		}
		cell.height = clamp(h, 0, 1);
		cell.terrain = type;
		// This must run before the next line, which reads the macroBiome that Climate sets.
		this.climate.apply(cell, x, z);
		cell.mountainBiome = type.isMountain() && cell.macroBiome < (type == TerrainType.VOLCANO ? this.volcanoBiomeUsage : this.mountainBiomeUsage);
	}

	/**
	 * Scales a random value to the total weight and returns the first band it falls below. With
	 * cumulative weights 1,2,3,4,4, a pick of 2.5 returns 2 (PLATEAU). With total weight 0 the
	 * loop finds nothing and returns 0.
	 */
	private int regionType(int hash) {
		float pick = rand(hash(hash, 3, this.seed)) * this.weights[4];
		for (int i = 0; i < 4; i++) {
			if (pick < this.weights[i]) {
				return i;
			}
		}
		// Reached when the pick is at least weights[3]. It returns volcano only if any weight
		// exists at all.
		return this.weights[4] > 0 ? 4 : 0;
	}

	private float relief(int kind, float x, float z, float centre) {
		// Each region kind uses its own seed offset, so different kinds do not share noise
		// patterns.
		int s = this.seed + 100 * kind;
		float v = switch (kind) {
			case 0 -> lowland(x, z, s);
			case 1 -> 0.1F + 0.6F * fbm(x, z, s, 1 / 260F, 4);
			case 2 -> {
				// Splits the fbm into four levels. Each whole step adds 0.14, and the rise between
				// steps is confined by smooth to the 0.4 to 0.6 part of each step, which gives
				// flat terraces.
				float n = fbm(x, z, s, 1 / 450F, 3) * 4;
				int step = floor(n);
				yield 0.3F + 0.14F * (step + smooth(n - step, 0.4F, 0.6F)) + 0.04F * fbm(x, z, s + 9, 1 / 60F, 2);
			}
			case 3 -> 0.06F + 0.9F * ridge(x, z, s, 1 / 700F);
			default -> {
				// The cone falls from 1 at the region centre to 0 at distance 0.3. Within 0.05 of
				// the centre, up to 0.3 is subtracted to form a crater.
				float k = Math.max(0, 1 - centre / 0.3F);
				float cone = k * k * 0.85F - (centre < 0.05F ? (1 - centre / 0.05F) * 0.3F : 0) + 0.05F * fbm(x, z, s, 1 / 80F, 2);
				// Taking the maximum with lowland keeps the volcano from dipping below the
				// surrounding ground.
				yield Math.max(lowland(x, z, s), cone);
			}
		};
		return v * this.verticalScales[kind];
	}

	private static float lowland(float x, float z, int seed) {
		return 0.15F + 0.35F * fbm(x, z, seed, 1 / 300F, 3);
	}

	/**
	 * Builds a five-octave ridged noise. Each octave is weighted by the previous one, frequency
	 * grows by 2.1 and amplitude halves. The normalised sum v is returned as v^1.5, which sharpens
	 * the peaks.
	 */
	private static float ridge(float x, float z, int seed, float frequency) {
		float sum = 0, amp = 1, norm = 0, weight = 1;
		for (int o = 0; o < 5; o++) {
			float n = 1 - Math.abs(simplex(x * frequency, z * frequency, seed + o));
			n *= n * weight;
			weight = clamp(n * 1.5F, 0, 1);
			sum += n * amp;
			norm += amp;
			amp *= 0.5F;
			frequency *= 2.1F;
		}
		float v = sum / norm;
		return v * (float) Math.sqrt(v);
	}

	/**
	 * Estimates the distance to the zero line of the river noise as |n| divided by its gradient.
	 * The gradient is taken by forward differences one block apart. The 1e-7 floor avoids division
	 * by zero on flat noise.
	 */
	private static float riverDistance(float x, float z, float f, int seed) {
		float n = simplex(x * f, z * f, seed) + 0.3F * simplex(x * f * 2, z * f * 2, seed + 1);
		float nx = simplex((x + 1) * f, z * f, seed) + 0.3F * simplex((x + 1) * f * 2, z * f * 2, seed + 1);
		float nz = simplex(x * f, (z + 1) * f, seed) + 0.3F * simplex(x * f * 2, (z + 1) * f * 2, seed + 1);
		return Math.abs(n) / Math.max(1e-7F, (float) Math.sqrt((nx - n) * (nx - n) + (nz - n) * (nz - n)));
	}

	/**
	 * Inside the bed, the bottom is a parabola reaching depth blocks below water at the centre and
	 * water level at the bed edge. For example, depth 25 at d = bed/2 gives 18.75 blocks down. In
	 * the valley, height blends from water up to h. Beyond the valley, h is unchanged, and min
	 * keeps carving from ever raising terrain.
	 */
	private float carve(float h, float d, float bed, float valley, float depth) {
		if (d < bed) {
			return Math.min(h, this.water - depth * this.unit * (1 - d * d / (bed * bed)));
		}
		return d - bed >= valley ? h : Math.min(h, lerp(this.water, h, smooth(d - bed, 0, valley)));
	}
}
