/*
 * Builds the shared generation pipeline for one preset and seed. Levels comes from the terrain
 * scaler and sea level. Climate uses the preset's TEMPERATURE and MOISTURE noises. Heightmap
 * combines the preset with both of these, and TileGenerator runs it with the preset filters. An
 * optional TileCache sits on the generator, and Lookup gives callers one entry point that picks
 * between the cached tiles and a direct heightmap evaluation. Every field is final, so a context
 * is fixed once built and can be handed to any number of density functions.
 */
package telrero.reterraforged.world.worldgen;

import net.minecraft.class_7871;
import telrero.reterraforged.data.worldgen.preset.PresetNoiseData;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.biome.Climate;
import telrero.reterraforged.world.worldgen.cell.heightmap.*;
import telrero.reterraforged.world.worldgen.densityfunction.tile.*;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

public final class GeneratorContext {
	public final Preset preset;
	public final int seed;
	public final Levels levels;
	public final TileGenerator generator;
	public final TileCache cache;
	public final Lookup lookup;

	private GeneratorContext(Preset preset, class_7871<Noise> noises, int seed, int tileSize, int tileBorder, int batchCount, boolean cached) {
		this.preset = preset;
		this.seed = seed;
		this.levels = new Levels(preset.world().properties.terrainScaler(), preset.world().properties.seaLevel);
		Climate climate = new Climate(preset.climate(), noises.method_46747(PresetNoiseData.TEMPERATURE).comp_349(),
			noises.method_46747(PresetNoiseData.MOISTURE).comp_349(), seed);
		Heightmap heightmap = new Heightmap(preset, this.levels, climate, seed);
		this.generator = new TileGenerator(heightmap, preset.filters(), this.levels, tileBorder, batchCount, seed);
		// In an uncached context this stays null, and Lookup.applyCell then always evaluates the
		// heightmap directly.
		this.cache = cached ? new TileCache(this.generator, tileSize) : null;
		this.lookup = new Lookup(heightmap, this.cache);
	}

	public static GeneratorContext makeUncached(Preset preset, class_7871<Noise> noises, int seed, int tileSize, int tileBorder, int batchCount) {
		return new GeneratorContext(preset, noises, seed, tileSize, tileBorder, batchCount, false);
	}

	/**
	 * Always builds a cache and fixes the tile border at 16, whatever border an uncached context
	 * would use.
	 */
	public static GeneratorContext makeCached(Preset preset, class_7871<Noise> noises, int seed, int tileSize, int batchCount, boolean queue) {
		return new GeneratorContext(preset, noises, seed, tileSize, 16, batchCount, true);
	}

	public static final class Lookup {
		private final Heightmap heightmap;
		private final TileCache cache;

		Lookup(Heightmap heightmap, TileCache cache) {
			this.heightmap = heightmap;
			this.cache = cache;
		}

		/**
		 * Copies the whole cell from a cached tile only when load is requested and a cache exists.
		 * Otherwise it computes the single point through the heightmap, passing the integer
		 * coordinates as floats.
		 */
		public void applyCell(Cell cell, int x, int z, boolean load) {
			if (load && this.cache != null) {
				cell.copy(this.cache.cellAt(x, z));
			} else {
				this.heightmap.apply(cell, x, z);
			}
		}
	}
}
