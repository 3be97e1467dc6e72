/*
 * Steepness thresholds for the rock, dirt and scree surfaces, each bounded to 0..1.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

public class SurfaceSettings {
	public float rockSteepness = 0.65F;
	public float dirtSteepness = 0.475F;
	public float screeSteepness = 0.45F;
}
