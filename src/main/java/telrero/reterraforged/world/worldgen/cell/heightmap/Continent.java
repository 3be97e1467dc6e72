/*
 * Computes the continent value of a position, which Heightmap later compares against control
 * points. The position is warped, and its raw land value e then comes from one of two sources. For
 * multi-continent types it is the distance to the nearest Voronoi edge that borders ocean. For a
 * single continent it is offset fbm. Noise is added to e, and a piecewise curve maps it into 0..1.
 * When archipelagos are enabled, island values are merged in by maximum.
 */
package telrero.reterraforged.world.worldgen.cell.heightmap;

import static telrero.reterraforged.world.worldgen.util.NoiseUtil.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;

final class Continent {
	private final boolean multi, islands;
	private final float frequency, jitter, skipping, sizeVariance, islandFrequency, islandChance;
	private final WorldSettings.ControlPoints points;
	private final int seed;

	Continent(Preset preset, int seed) {
		WorldSettings.Continent continent = preset.world().continent;
		// Every type other than SINGLE uses the Voronoi edge path.
		this.multi = continent.continentType != ContinentType.SINGLE;
		this.frequency = 1.0F / continent.continentScale;
		this.jitter = continent.continentShape.jitter;
		this.skipping = continent.continentShape.skipping;
		this.sizeVariance = continent.continentShape.sizeVariance;
		this.islands = preset.island().enableArchipelago;
		this.islandFrequency = 1.0F / preset.island().islandScale;
		this.islandChance = preset.island().islandChance;
		this.points = preset.world().controlPoints;
		this.seed = seed;
	}

	float value(float x, float z) {
		float px = x * this.frequency + (fbm(x, z, this.seed + 1, this.frequency * 2, 3) - 0.5F) * 0.6F;
		float pz = z * this.frequency + (fbm(x, z, this.seed + 2, this.frequency * 2, 3) - 0.5F) * 0.6F;
		float e;
		if (this.multi) {
			// Larger sizeVariance shrinks the edge distance more where the fbm is high, so
			// continents vary in width.
			e = edgeDistance(px, pz) * (1 - this.sizeVariance * 0.5F * fbm(x, z, this.seed + 9, this.frequency / 2, 2));
		} else {
			// Only fbm values above 0.38 give positive land before the later clamp to zero.
			e = (fbm(px, pz, this.seed + 3, 0.7F, 2) - 0.38F) * 0.6F;
		}
		// The noise is weighted by smooth over e from 0 to 0.05, so it is tied to how far e is
		// above the open-ocean value of 0. The outer max keeps e from going negative.
		e = Math.max(0, e + (fbm(x, z, this.seed + 4, this.frequency * 6, 3) - 0.5F) * 0.05F * smooth(e, 0, 0.05F));
		// The three pieces meet at the same values. For example, e=0.06 gives 0.224, e=0.16 gives
		// 0.448+0.027=0.475, and e=0.5 gives 0.502+0.498=1.0, with higher e capped at 1.
		float value = e < 0.12F ? e / 0.12F * 0.448F : e < 0.2F ? 0.448F + (e - 0.12F) * 0.675F : Math.min(1, 0.502F + (e - 0.2F) * 1.66F);
		return this.islands ? Math.max(value, island(x, z)) : value;
	}

	/**
	 * Places one jittered point in each cell of the 3x3 block around (x, z) and finds the nearest.
	 * An ocean point gives 0. Otherwise the result is the distance to the nearest bisector with a
	 * neighbour that is ocean or randomly split off (30%), capped at 1.
	 */
	private float edgeDistance(float x, float z) {
		int cx = floor(x), cz = floor(z), nearest = 0;
		float[] px = new float[9], pz = new float[9], d = new float[9];
		int[] h = new int[9];
		for (int i = 0; i < 9; i++) {
			// i%3-1 and i/3-1 run through the offsets -1..1 on each axis.
			h[i] = hash(cx + i % 3 - 1, cz + i / 3 - 1, this.seed);
			// cx + i%3 - 0.5 is the centre of that neighbour cell, and jitter scales how far the
			// point strays from it.
			px[i] = cx + i % 3 - 0.5F + (rand(h[i]) - 0.5F) * this.jitter;
			pz[i] = cz + i / 3 - 0.5F + (rand(hash(h[i], 3, this.seed)) - 0.5F) * this.jitter;
			d[i] = (px[i] - x) * (px[i] - x) + (pz[i] - z) * (pz[i] - z);
			nearest = d[i] < d[nearest] ? i : nearest;
		}
		if (ocean(h[nearest])) {
			return 0;
		}
		float e = 1;
		for (int i = 0; i < 9; i++) {
			if (i != nearest && (ocean(h[i]) || rand(hash(h[i] ^ h[nearest], 4, this.seed)) < 0.3F)) {
				float gap = (float) Math.sqrt((px[i] - px[nearest]) * (px[i] - px[nearest]) + (pz[i] - pz[nearest]) * (pz[i] - pz[nearest]));
				// For points Pn and Pi, (|x-Pi|²-|x-Pn|²) / (2|Pi-Pn|) is the distance from x to
				// their perpendicular bisector. Taking the minimum gives the nearest qualifying
				// edge.
				e = Math.min(e, (d[i] - d[nearest]) / (2 * gap));
			}
		}
		return e;
	}

	private boolean ocean(int hash) {
		// The chance that a point is ocean grows with skipping, from 15% at 0 to 75% at 1.
		return rand(hash(hash, 1, this.seed)) < 0.15F + 0.6F * this.skipping;
	}

	/**
	 * Builds islands on their own warped cellular grid. Only cells that pass islandChance get one.
	 * The value falls off radially from the cell point with a radius of 0.3 to 0.45, and noise is
	 * added to it. The result is then mapped so that islandCoast lands on the coast control point
	 * and islandInland lands on inland.
	 */
	private float island(float x, float z) {
		float px = x * this.islandFrequency + (fbm(x, z, this.seed + 5, this.islandFrequency * 2, 2) - 0.5F) * 0.4F;
		float pz = z * this.islandFrequency + (fbm(x, z, this.seed + 6, this.islandFrequency * 2, 2) - 0.5F) * 0.4F;
		Cells c = cells(px, pz, 0.5F, this.seed + 7);
		if (rand(hash(c.h1, 1, this.seed)) >= this.islandChance) {
			return 0;
		}
		float v = Math.max(0, 1 - c.d1 / (0.3F + 0.15F * rand(hash(c.h1, 2, this.seed))));
		v = Math.max(0, v + (fbm(x, z, this.seed + 8, this.islandFrequency * 8, 2) - 0.5F) * 0.2F * smooth(v, 0, 0.1F));
		float coast = this.points.islandCoast;
		// The 1e-3 floors avoid division by zero when islandCoast is 0 or equals islandInland.
		return v < coast ? v / Math.max(1e-3F, coast) * this.points.coast
			: Math.min(1, this.points.coast + (v - coast) / Math.max(1e-3F, this.points.islandInland - coast) * (this.points.inland - this.points.coast));
	}
}
