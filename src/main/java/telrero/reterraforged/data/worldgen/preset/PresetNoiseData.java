/*
 * Registers the temperature and moisture climate noises for a preset as Simplex noises with seeds
 * 2001 and 2002, each frequency taken from the biome size and that value's scale. key builds noise
 * registry keys in the mod namespace and is also used by PresetStrataNoise.
 */
package telrero.reterraforged.data.worldgen.preset;

import net.minecraft.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.noise.module.*;

public final class PresetNoiseData {
	public static final class_5321<Noise> TEMPERATURE = key("climate/temperature");
	public static final class_5321<Noise> MOISTURE = key("climate/moisture");

	private PresetNoiseData() {
	}

	public static void bootstrap(Preset preset, class_7891<Noise> ctx) {
		ClimateSettings climate = preset.climate();
		int size = climate.biomeShape.biomeSize;
		// Frequency is 1 / (biomeSize * scale): the defaults 250 and 6 give 1/1500.
		// PresetLimitTable bounds biomeSize to at least 50 and scale to at least 1, so a clamped
		// preset never divides by zero.
		ctx.method_46838(TEMPERATURE, new Simplex(1.0F / (size * climate.temperature.scale), 2, 2001));
		ctx.method_46838(MOISTURE, new Simplex(1.0F / (size * climate.moisture.scale), 2, 2002));
	}

	static class_5321<Noise> key(String path) {
		return class_5321.method_29179(RTFRegistries.NOISE, RTFCommon.location(path));
	}
}
