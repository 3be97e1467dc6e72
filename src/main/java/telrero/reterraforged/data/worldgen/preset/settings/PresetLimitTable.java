/*
 * Bounds for every numeric preset setting, each named by a dotted path made of a Preset accessor
 * followed by public field names. Each entry wraps a reflective getter and setter for its path.
 * PresetStressTable looks up each int or float field here by exact name and fails to build without
 * a match.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import java.util.List;
import telrero.reterraforged.data.worldgen.preset.settings.PresetLimits.Limit;

public final class PresetLimitTable {
	/**
	 * Names are resolved only when a getter or setter runs, so a misspelled path is not caught
	 * when this list is built.
	 */
	public static final List<Limit<?>> LIMITS = List.of(
		i("world().continent.continentScale", 100, 10000, 100),
		f("world().continent.continentShape.jitter", 0, 1),
		f("world().continent.continentShape.skipping", 0, 1),
		f("world().continent.continentShape.sizeVariance", 0, 1),
		f("world().controlPoints.deepOcean", 0, 1),
		f("world().controlPoints.shallowOcean", 0, 1),
		f("world().controlPoints.beach", 0, 1),
		f("world().controlPoints.coast", 0, 1),
		f("world().controlPoints.inland", 0, 1),
		f("world().controlPoints.islandCoast", 0, 1),
		f("world().controlPoints.islandInland", 0, 1),
		i("world().properties.seaLevel", 0, 255, 1),
		i("world().properties.worldHeight", 128, 1024, 16),
		i("world().properties.lavaLevel", -64, 255, 1),
		f("surface().rockSteepness", 0, 1),
		f("surface().dirtSteepness", 0, 1),
		f("surface().screeSteepness", 0, 1),
		f("caves().cheeseCaveProbability", 0, 1),
		f("caves().spaghettiCaveProbability", 0, 1),
		i("climate().temperature.scale", 1, 20, 1),
		f("climate().temperature.bias", -1, 1),
		i("climate().moisture.scale", 1, 20, 1),
		f("climate().moisture.bias", -1, 1),
		i("climate().biomeShape.biomeSize", 50, 2000, 10),
		i("climate().biomeShape.biomeWarpScale", 1, 500, 1),
		i("climate().biomeShape.biomeWarpStrength", 1, 500, 1),
		i("terrain().general.terrainRegionSize", 125, 5000, 25),
		f("terrain().general.globalVerticalScale", 0.01F, 1.5F),
		f("terrain().general.globalHorizontalScale", 0.01F, 5),
		f("terrain().plains.weight", 0, 10),
		f("terrain().plains.verticalScale", 0, 2),
		f("terrain().hills.weight", 0, 10),
		f("terrain().hills.verticalScale", 0, 2),
		f("terrain().plateau.weight", 0, 10),
		f("terrain().plateau.verticalScale", 0, 2),
		f("terrain().mountains.weight", 0, 10),
		f("terrain().mountains.verticalScale", 0, 2),
		f("terrain().volcano.weight", 0, 10),
		f("terrain().volcano.verticalScale", 0, 2),
		f("rivers().riverFrequency", 0, 5),
		i("rivers().mainRivers.bedWidth", 1, 32, 1),
		i("rivers().mainRivers.bankWidth", 1, 64, 1),
		f("rivers().mainRivers.bedDepth", 0, 1),
		i("rivers().branchRivers.bedWidth", 1, 32, 1),
		i("rivers().branchRivers.bankWidth", 1, 64, 1),
		f("rivers().branchRivers.bedDepth", 0, 1),
		f("rivers().lakes.chance", 0, 1),
		f("rivers().lakes.size", 1, 500),
		f("rivers().lakes.depth", 0, 1),
		f("rivers().lakes.maxStartDistance", 0, 1),
		i("filters().erosion.dropletsPerChunk", 0, 500, 1),
		f("filters().erosion.erosionRate", 0, 1),
		f("filters().erosion.depositRate", 0, 1),
		i("filters().smoothing.iterations", 0, 5, 1),
		f("filters().smoothing.smoothingRadius", 0, 5),
		f("filters().smoothing.smoothingRate", 0, 1),
		f("miscellaneous().mountainBiomeUsage", 0, 1),
		f("miscellaneous().volcanoBiomeUsage", 0, 1),
		i("miscellaneous().strata.minLayers", 1, 10, 1),
		i("miscellaneous().strata.maxLayers", 1, 10, 1),
		f("miscellaneous().strata.minDepth", 0, 1),
		f("miscellaneous().strata.maxDepth", 0, 1),
		i("island().islandScale", 50, 2000, 10),
		f("island().islandChance", 0, 1),
		f("fakeWaterBiomes().riverThreshold", 0, 1)
	);

	private PresetLimitTable() {
	}

	/**
	 * Integer limits also carry a step, for example worldHeight 128..1024 in steps of 16. The
	 * getter casts the boxed value, so the path must name an int field.
	 */
	private static Limit<Integer> i(String name, int min, int max, int step) {
		return Limit.ofInt(name, min, max, step, p -> (Integer) access(p, name, null), (p, v) -> access(p, name, v));
	}

	/**
	 * Float limits have no step, and the getter cast requires a float field.
	 */
	private static Limit<Float> f(String name, float min, float max) {
		return Limit.ofFloat(name, min, max, p -> (Float) access(p, name, null), (p, v) -> access(p, name, v));
	}

	/**
	 * Resolves a path such as climate().temperature.scale: it calls climate() on the record, reads
	 * the public field temperature, and then gets or sets scale through PresetCodecs.access, where
	 * a null value means read only. Any reflective lookup failure becomes an
	 * IllegalArgumentException that names the path.
	 */
	public static Object access(Preset preset, String path, Object value) {
		String[] parts = path.split("\\.");
		try {
			// The first part names a record accessor, and its parentheses are stripped before the
			// method lookup.
			Object owner = Preset.class.getMethod(parts[0].replace("()", "")).invoke(preset);
			// Middle parts walk the nested section objects, and the last part is the leaf field.
			for (int k = 1; k < parts.length - 1; k++) {
				owner = owner.getClass().getField(parts[k]).get(owner);
			}
			return PresetCodecs.access(owner.getClass().getField(parts[parts.length - 1]), owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no setting " + path, e);
		}
	}
}
