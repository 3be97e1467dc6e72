/*
 * Decorator switches, biome usage factors and strata layer bounds, plus the settings version used
 * for migration.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class MiscellaneousSettings {
	public static final int SETTINGS_VERSION = 2;
	public boolean strataDecorator = true;
	public boolean erosionDecorator = true;
	public boolean oreCompatibleStoneOnly;
	public boolean plainStoneErosion;
	public float mountainBiomeUsage = 1.0F;
	public float volcanoBiomeUsage;
	/**
	 * PresetCodecs sets this to 0 before reading, so input without the field counts as unversioned
	 * and Preset.migrate upgrades it to SETTINGS_VERSION.
	 */
	public int settingsVersion = SETTINGS_VERSION;
	public Strata strata = new Strata();

	/**
	 * Layer counts and depths are each limited to 1..10 and 0..1, but neither limit orders the
	 * minimum below the maximum.
	 */
	public static class Strata {
		public int minLayers = 3;
		public int maxLayers = 6;
		public float minDepth = 0.05F;
		public float maxDepth = 0.15F;
	}
}
