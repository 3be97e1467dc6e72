/*
 * Lists the terrain categories. isMountain is true only for MOUNTAINS and VOLCANO, and getName
 * lowercases the constant name using the root locale.
 */
package telrero.reterraforged.world.worldgen.cell.terrain;

import java.util.Locale;

public enum TerrainType {
	DEEP_OCEAN, SHALLOW_OCEAN, BEACH, COAST, RIVER, LAKE, PLAINS, HILLS, PLATEAU, MOUNTAINS, VOLCANO;

	public boolean isMountain() {
		return this == MOUNTAINS || this == VOLCANO;
	}

	public String getName() {
		return this.name().toLowerCase(Locale.ROOT);
	}
}
