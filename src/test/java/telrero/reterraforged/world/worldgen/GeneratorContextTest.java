/*
 * Builds a GeneratorContext straight from a preset's noise definitions and checks the cells of one
 * zoomed tile at the origin. A default preset must give land, water and mountain cells, and the
 * same heights, terrain and biomes when rebuilt from the same seed. Doubling the continent scale
 * must clearly cut the number of land-water border cells. Each context gets its own noise
 * registry, so the game's registries are not needed.
 */
package telrero.reterraforged.world.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import com.mojang.serialization.Lifecycle;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import telrero.reterraforged.data.worldgen.preset.PresetNoiseData;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.densityfunction.tile.Tile;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

class GeneratorContextTest {
	private static GeneratorContext context(Preset preset, int seed) {
		class_2370<Noise> noises = new class_2370<>(RTFRegistries.NOISE, Lifecycle.stable());
		// The bootstrap context can only register noises, and any lookup of another registry
		// throws, so this works only while the preset's noise data asks for none.
		PresetNoiseData.bootstrap(preset, new class_7891<>() {
			public class_6880.class_6883<Noise> method_46838(class_5321<Noise> key, Noise value) {
				return noises.method_10272(key, value, class_9248.field_49136);
			}

			public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> registry) {
				throw new UnsupportedOperationException();
			}
		});
		return GeneratorContext.makeUncached(preset, noises, seed, 4, 0, 2);
	}

	private static Cell[] cells(GeneratorContext context, float zoom) {
		try (Tile tile = context.generator.generateZoomed(0, 0, zoom, false).join()) {
			return tile.getBacking();
		}
	}

	@Test
	void defaultTileHoldsLandWaterAndMountainsAndRepeats() {
		GeneratorContext context = context(Presets.makeDefault(), 1);
		Cell[] cells = cells(context, 8), again = cells(context(Presets.makeDefault(), 1), 8);
		int land = 0, water = 0, mountains = 0;
		for (int i = 0; i < cells.length; i++) {
			boolean dry = cells[i].height > context.levels.water;
			land += dry ? 1 : 0;
			water += dry ? 0 : 1;
			mountains += dry && cells[i].terrain.isMountain() ? 1 : 0;
			assertEquals(cells[i].height, again[i].height);
			assertEquals(cells[i].terrain, again[i].terrain);
			assertEquals(cells[i].biome, again[i].biome);
		}
		assertTrue(land > 0 && water > 0 && mountains > 0, land + " land, " + water + " water, " + mountains + " mountains");
	}

	@Test
	void largerContinentScaleGivesLargerContinents() {
		Preset larger = Presets.makeDefault();
		larger.world().continent.continentScale *= 2;
		int coasts = coasts(context(Presets.makeDefault(), 3)), largerCoasts = coasts(context(larger, 3));
		// The larger scale must give fewer than coasts / 1.2 border cells: with 600 coast cells it
		// needs 499 or fewer.
		assertTrue(largerCoasts * 1.2 < coasts, largerCoasts + " coast cells against " + coasts);
	}

	private static int coasts(GeneratorContext context) {
		Cell[] cells = cells(context, 32);
		// Assumes a square tile, so a backing array of 4096 cells gives rows of 64.
		int size = (int) Math.sqrt(cells.length), count = 0;
		for (int i = size; i < cells.length; i++) {
			boolean dry = cells[i].height > context.levels.water;
			// A cell counts once if its dryness differs from its left neighbour, skipped in column
			// 0 where i - 1 ends the row above, or from the cell above; starting at size skips row
			// 0.
			count += (i % size > 0 && dry != cells[i - 1].height > context.levels.water) || dry != cells[i - size].height > context.levels.water ? 1 : 0;
		}
		return count;
	}
}
