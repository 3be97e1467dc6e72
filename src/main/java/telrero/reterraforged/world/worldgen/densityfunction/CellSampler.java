/*
 * Exposes one Cell field as a density function. A decoded sampler has no context and samples 0
 * until wrap rebinds it. Each thread memoises the last column it computed, so repeated samples
 * along y for the same x and z reuse one cell. The public cell(context, x, z) always builds
 * through the tile cache. The sampling path only reads a tile that is already built.
 */
package telrero.reterraforged.world.worldgen.densityfunction;

import com.mojang.serialization.*;
import java.util.Locale;
import net.minecraft.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.cell.Cell;

public record CellSampler(Field field, GeneratorContext context) implements class_6910.class_6913 {
	/**
	 * Field names are stored lowercase. For example, "uniqueness" decodes to UNIQUENESS, and an
	 * unknown name makes valueOf throw.
	 */
	public static final MapCodec<CellSampler> CODEC = Codec.STRING.xmap(s -> Field.valueOf(s.toUpperCase(Locale.ROOT)), f -> f.name().toLowerCase(Locale.ROOT))
		.fieldOf("field").xmap(CellSampler::new, CellSampler::field);
	/**
	 * ThreadLocal gives each thread its own memo, so threads never overwrite each other's column.
	 */
	private static final ThreadLocal<Column> LAST = ThreadLocal.withInitial(Column::new);

	public CellSampler(Field field) {
		this(field, null);
	}

	public static Cell cell(GeneratorContext context, int x, int z) {
		return cell(context, x, z, true);
	}

	// A biome lookup reads a tile only once chunk generation has built it, else computes the point alone.
	private static Cell cell(GeneratorContext context, int x, int z, boolean build) {
		Column last = LAST.get();
		// The memo is also recomputed when a build is requested but the stored cell came from a
		// point-only evaluation, so it gets upgraded to the tile result.
		if (last.context != context || last.x != x || last.z != z || build && !last.load) {
			last.context = context;
			last.x = x;
			last.z = z;
			// The result also loads from the cache if the tile happens to be built already.
			last.load = build || context.cache.built(x, z);
			context.lookup.applyCell(last.cell.reset(), x, z, last.load);
		}
		return last.cell;
	}

	@Override
	public double method_40464(class_6910.class_6912 pos) {
		// Passes build as false, so sampling never forces a tile build.
		return this.context == null ? 0.0 : this.field.sample(this.context, cell(this.context, pos.comp_371(), pos.comp_373(), false), pos.comp_372());
	}

	@Override
	public double comp_377() {
		return -2.0;
	}

	@Override
	public double comp_378() {
		return 2.0;
	}

	@Override
	public class_7243<? extends class_6910> method_41062() {
		return class_7243.method_42116(CODEC);
	}

	private static final class Column {
		GeneratorContext context;
		int x, z;
		boolean load;
		final Cell cell = new Cell();
	}

	public enum Field {
		TEMPERATURE, VEGETATION, CONTINENTS, EROSION, DEPTH, RIDGES, UNIQUENESS;

		/**
		 * Converts the cell into the value for this field. ground is the surface height in blocks.
		 */
		double sample(GeneratorContext context, Cell cell, int y) {
			int seaLevel = context.preset.world().properties.seaLevel;
			int ground = context.levels.scale(cell.height);
			WorldSettings.ControlPoints points = context.preset.world().controlPoints;
			return switch (this) {
				// Maps 0..1 onto -1..1.
				case TEMPERATURE -> cell.temperature * 2.0 - 1.0;
				case VEGETATION -> cell.moisture * 2.0 - 1.0;
				// Below sea level and before the coast, the value is -0.6 for deep water and -0.3
				// otherwise. Up to three blocks above sea and before inland it is -0.15. Elsewhere
				// it rises from -0.1 at inland to 1.0 at continentEdge 1. For example, halfway
				// gives 0.45.
				case CONTINENTS -> ground < seaLevel && cell.continentEdge < points.coast ? (cell.continentEdge < points.shallowOcean ? -0.6 : -0.3)
					: ground <= seaLevel + 3 && cell.continentEdge < points.inland ? -0.15
					: -0.1 + 1.1 * Math.clamp((cell.continentEdge - points.inland) / (1.0 - points.inland), 0.0, 1.0);
				case EROSION -> {
					// relative is the height above sea as a fraction of the span to the world top.
					// For example, ground 127 with sea 63 and height 256 gives 64/193, about 0.33.
					// That yields about 0.002 off mountains and about -0.95 on mountain biomes.
					double relative = Math.clamp((ground - seaLevel) / (double) Math.max(1, context.levels.worldHeight - seaLevel), 0.0, 1.0);
					yield cell.mountainBiome
						? -0.45 - 0.5 * Math.clamp(relative * 3.0, 0.0, 1.0) : Math.max(-0.37, 0.4 - 1.2 * relative);
				}
				// Positive below the surface, in units of 128 blocks.
				case DEPTH -> (ground - y) / 128.0;
				case RIDGES -> {
					FakeWaterBiomeSettings water = context.preset.fakeWaterBiomes();
					// Rivers are detected either by the river mask threshold or, with fake water
					// biomes off, by land below sea level past the coast.
					boolean river = water.enableFakeWaterBiomes ? cell.riverMask < water.riverThreshold
						: ground < seaLevel && cell.continentEdge >= points.coast;
					// Rivers give 0 and mountains 0.65. Other terrain gives 0.06 to 0.36,
					// depending on riverMask.
					yield river ? 0.0 : cell.terrain.isMountain() ? 0.65 : 0.06 + 0.3 * cell.riverMask;
				}
				case UNIQUENESS -> cell.uniqueness;
			};
		}
	}
}
