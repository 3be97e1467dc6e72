/*
 * River settings: overall frequency; bed width, bank width and bed depth for main and branch
 * rivers; and lake chance, size, depth and start distance.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class RiverSettings {
	public float riverFrequency = 1.0F;
	public River mainRivers = new River(4, 15, 0.1F);
	public River branchRivers = new River(2, 8, 0.05F);
	/**
	 * Preset.migrate resets this and lakes.maxStartDistance to their defaults when a preset is
	 * unversioned.
	 */
	public boolean branchSizeFromMain = true;
	public Lakes lakes = new Lakes();

	public static class River {
		public int bedWidth;
		public int bankWidth;
		public float bedDepth;

		River(int bedWidth, int bankWidth, float bedDepth) {
			this.bedWidth = bedWidth;
			this.bankWidth = bankWidth;
			this.bedDepth = bedDepth;
		}
	}

	public static class Lakes {
		public float chance = 0.2F;
		public float size = 75.0F;
		public float depth = 0.15F;
		/**
		 * Defaults to 0 and is bounded to 0..1.
		 */
		public float maxStartDistance;
	}
}
