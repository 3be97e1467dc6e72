/*
 * Climate inputs: a scale and bias for temperature and for moisture, plus biome size and warp.
 * PresetNoiseData divides 1 by biome size times scale.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class ClimateSettings {
	public RangeValue temperature = new RangeValue();
	public RangeValue moisture = new RangeValue();
	public BiomeShape biomeShape = new BiomeShape();

	public static class RangeValue {
		/**
		 * Bounded to 1..20; a larger scale lowers the noise frequency.
		 */
		public int scale = 6;
		public float bias;
	}

	public static class BiomeShape {
		public int biomeSize = 250;
		public int biomeWarpScale = 150;
		public int biomeWarpStrength = 80;
	}
}
