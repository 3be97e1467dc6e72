/*
 * Lists biome categories, each with a display colour. of() picks one from a table whose five rows
 * are temperature bands and whose three columns are moisture bands.
 */
package telrero.reterraforged.world.worldgen.cell.biome;

public enum BiomeType {
	TUNDRA(0xD6DEE8), TAIGA(0x3B6B4F), COLD_STEPPE(0xA6A37E), STEPPE(0xC7B96E), GRASSLAND(0x8DB360),
	TEMPERATE_FOREST(0x3F8B2E), TEMPERATE_RAINFOREST(0x2A6E3A), SAVANNA(0xBDB25F), DESERT(0xE8D7A0), TROPICAL_RAINFOREST(0x1E7F2A);

	private static final BiomeType[][] TABLE = {
		{TUNDRA, TUNDRA, TAIGA},
		{COLD_STEPPE, TAIGA, TAIGA},
		{STEPPE, GRASSLAND, TEMPERATE_FOREST},
		{STEPPE, TEMPERATE_FOREST, TEMPERATE_RAINFOREST},
		{DESERT, SAVANNA, TROPICAL_RAINFOREST}};
	public final int color;

	BiomeType(int color) {
		this.color = color;
	}

	public static BiomeType of(float temperature, float moisture) {
		// Each index is clamped, so out-of-range inputs land on an edge band. For example,
		// temperature 0.5 gives (int) 2.5 = row 2 and moisture 0.9 gives (int) 2.7 = column 2,
		// which is TEMPERATE_FOREST. Temperature 1.0 gives 5, which clamps to row 4.
		return TABLE[Math.max(0, Math.min(4, (int) (temperature * 5)))][Math.max(0, Math.min(2, (int) (moisture * 3)))];
	}
}
