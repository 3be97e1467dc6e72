/*
 * World layout settings: continent type, scale and shape; control point values for the ocean,
 * beach, coast and inland bands, with separate island coast and inland values; and sea level,
 * world height and lava level.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class WorldSettings {
	public Continent continent = new Continent();
	public ControlPoints controlPoints = new ControlPoints();
	public Properties properties = new Properties();

	public static class Continent {
		public ContinentType continentType = ContinentType.MULTI;
		public int continentScale = 1500;
		public ContinentShape continentShape = new ContinentShape();
	}

	public static class ContinentShape {
		public float jitter = 0.7F;
		public float skipping = 0.25F;
		public float sizeVariance = 0.25F;
	}

	public static class ControlPoints {
		public float deepOcean = 0.1F;
		public float shallowOcean = 0.25F;
		public float beach = 0.327F;
		public float coast = 0.448F;
		public float inland = 0.502F;
		/**
		 * The island values start equal to coast and inland, and migrate copies them from those
		 * fields for unversioned presets.
		 */
		public float islandCoast = 0.448F;
		public float islandInland = 0.502F;
	}

	public static class Properties {
		/**
		 * Bounded to 0..255, and lavaLevel to -64..255.
		 */
		public int seaLevel = 63;
		public int worldHeight = 320;
		public int lavaLevel = -54;

		/**
		 * Returns worldHeight unchanged.
		 */
		public int terrainScaler() {
			return this.worldHeight;
		}
	}
}
