/*
 * Fake water biome toggle, plus a river threshold bounded to 0..1.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class FakeWaterBiomeSettings {
	public boolean enableFakeWaterBiomes;
	public float riverThreshold = 0.4F;
}
