/*
 * Builds a preset from the no-argument constructor of each section, so each call returns new
 * objects holding the defaults declared in the section classes.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public final class Presets {
	private Presets() {
	}

	/**
	 * PresetCodecs also starts decoding from this, so these defaults fill any key missing from
	 * stored data.
	 */
	public static Preset makeDefault() {
		return new Preset(new WorldSettings(), new SurfaceSettings(), new CaveSettings(), new ClimateSettings(), new TerrainSettings(),
			new RiverSettings(), new FilterSettings(), new StructureSettings(), new MiscellaneousSettings(), new IslandSettings(),
			new FakeWaterBiomeSettings());
	}
}
