/*
 * Terrain filter settings: erosion droplet count per chunk with erosion and deposit rates, and
 * smoothing passes with radius and rate. PresetLimitTable bounds every field.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class FilterSettings {
	public Erosion erosion = new Erosion();
	public Smoothing smoothing = new Smoothing();

	public static class Erosion {
		public int dropletsPerChunk = 135;
		public float erosionRate = 0.5F;
		public float depositRate = 0.5F;
	}

	public static class Smoothing {
		public int iterations = 1;
		public float smoothingRadius = 1.75F;
		public float smoothingRate = 0.85F;
	}
}
