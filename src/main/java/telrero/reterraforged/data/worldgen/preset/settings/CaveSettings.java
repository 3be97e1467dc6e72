/*
 * Cave generation chances, each bounded to 0..1 by PresetLimitTable.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class CaveSettings {
	public float cheeseCaveProbability = 0.15F;
	public float spaghettiCaveProbability = 0.1F;
}
