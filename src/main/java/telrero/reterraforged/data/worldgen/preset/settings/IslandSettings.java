/*
 * Archipelago toggle with island scale (50..2000) and island chance (0..1).
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class IslandSettings {
	public boolean enableArchipelago;
	public int islandScale = 400;
	public float islandChance = 0.3F;
}
