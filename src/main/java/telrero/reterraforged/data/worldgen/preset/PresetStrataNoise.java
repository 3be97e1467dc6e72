/*
 * Registers the two strata noises, a Simplex depth noise and a Cellular selector. Their
 * frequencies and seeds are fixed, and the preset argument is not read, so these noises are the
 * same for every preset.
 */
package telrero.reterraforged.data.worldgen.preset;

import net.minecraft.*;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.world.worldgen.noise.module.*;

public final class PresetStrataNoise {
	public static final class_5321<Noise> STRATA_DEPTH = PresetNoiseData.key("strata/depth");
	public static final class_5321<Noise> STRATA_SELECTOR = PresetNoiseData.key("strata/selector");

	private PresetStrataNoise() {
	}

	public static void bootstrap(Preset preset, class_7891<Noise> ctx) {
		ctx.method_46838(STRATA_DEPTH, new Simplex(1.0F / 128, 3, 1001));
		ctx.method_46838(STRATA_SELECTOR, new Cellular(1.0F / 600, 0.8F, 1002));
	}
}
