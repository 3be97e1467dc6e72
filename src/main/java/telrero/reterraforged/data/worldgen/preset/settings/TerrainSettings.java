/*
 * Terrain settings: region size and global vertical and horizontal scales, plus a weight and a
 * vertical scale for each of the five terrain types.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class TerrainSettings {
	public General general = new General();
	public Terrain plains = new Terrain(1.0F, 0.25F);
	public Terrain hills = new Terrain(1.0F, 0.5F);
	public Terrain plateau = new Terrain(0.5F, 0.6F);
	public Terrain mountains = new Terrain(1.0F, 1.0F);
	public Terrain volcano = new Terrain(0.5F, 0.9F);

	public static class General {
		public int terrainRegionSize = 1200;
		public float globalVerticalScale = 0.98F;
		public float globalHorizontalScale = 1.0F;
	}

	/**
	 * PresetLimitTable bounds weight to 0..10 and verticalScale to 0..2.
	 */
	public static class Terrain {
		public float weight;
		public float verticalScale;

		Terrain(float weight, float verticalScale) {
			this.weight = weight;
			this.verticalScale = verticalScale;
		}
	}
}
