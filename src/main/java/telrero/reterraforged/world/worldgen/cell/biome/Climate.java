/*
 * Fills a cell's temperature, moisture, biome, macroBiome and uniqueness. The position is first
 * warped with two fbm offsets and then snapped to the point of a cellular grid scaled by the biome
 * size. Both climate noises are read at that point, so every position in one grid cell gets the
 * same climate and biome.
 */
package telrero.reterraforged.world.worldgen.cell.biome;

import static telrero.reterraforged.world.worldgen.util.NoiseUtil.*;
import telrero.reterraforged.data.worldgen.preset.settings.ClimateSettings;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

public final class Climate {
	private final Noise temperature, moisture;
	private final float size, warpFrequency, warpStrength, temperatureBias, moistureBias;
	private final int seed;

	public Climate(ClimateSettings settings, Noise temperature, Noise moisture, int seed) {
		this.temperature = temperature;
		this.moisture = moisture;
		this.size = settings.biomeShape.biomeSize;
		// Stored as a frequency so apply can multiply instead of divide.
		this.warpFrequency = 1.0F / settings.biomeShape.biomeWarpScale;
		this.warpStrength = settings.biomeShape.biomeWarpStrength;
		this.temperatureBias = settings.temperature.bias;
		this.moistureBias = settings.moisture.bias;
		this.seed = seed;
	}

	public void apply(Cell cell, float x, float z) {
		// Subtracting 0.5 centres the fbm offset, and warpStrength sets how far the lookup point
		// moves in blocks.
		float wx = x + (fbm(x, z, this.seed + 60, this.warpFrequency, 2) - 0.5F) * 2 * this.warpStrength;
		float wz = z + (fbm(x, z, this.seed + 61, this.warpFrequency, 2) - 0.5F) * 2 * this.warpStrength;
		Cells b = cells(wx / this.size, wz / this.size, 0.8F, this.seed + 62);
		// x1 and z1 are in grid units, so multiplying by size returns them to block coordinates
		// for the noise lookup.
		float cx = b.x1 * this.size, cz = b.z1 * this.size;
		cell.temperature = spread(this.temperature.compute(cx, cz, this.seed), this.temperatureBias);
		cell.moisture = spread(this.moisture.compute(cx, cz, this.seed), this.moistureBias);
		cell.biome = BiomeType.of(cell.temperature, cell.moisture);
		cell.macroBiome = rand(hash(b.h1, 7, this.seed));
		// Uses a grid six times coarser than the biome grid, so uniqueness changes over much
		// larger areas than the biomes do.
		cell.uniqueness = rand(cells(wx / (this.size * 6), wz / (this.size * 6), 0.8F, this.seed + 63).h1);
	}

	/**
	 * Stretches the value away from 0.5 by 2.2, shifts it by the bias, and clamps it. For example,
	 * 0.7 with bias 0 gives 0.94, and 0.8 gives 1.16, which clamps to 1.
	 */
	private static float spread(float value, float bias) {
		return clamp((value - 0.5F) * 2.2F + 0.5F + bias, 0, 1);
	}
}
