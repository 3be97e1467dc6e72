/*
 * Declares the keys of the preset, noise and noise type registries. register creates the noise
 * type registry, fills it through Noise.bootstrap, creates the preset and noise data registries
 * with their direct codecs, and then adds the mod's density function codecs, surface rule codec
 * and erode feature to built-in registries. Every call goes through RegistryUtil to the platform
 * implementation.
 */
package telrero.reterraforged.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.platform.RegistryUtil;
import telrero.reterraforged.world.worldgen.densityfunction.*;
import telrero.reterraforged.world.worldgen.feature.ErodeFeature;
import telrero.reterraforged.world.worldgen.noise.module.Noise;
import telrero.reterraforged.world.worldgen.surface.rule.StrataRule;

public final class RTFRegistries {
	public static final class_5321<class_2378<Preset>> PRESET = class_5321.method_29180(RTFCommon.location("worldgen/preset"));
	public static final class_5321<class_2378<Noise>> NOISE = class_5321.method_29180(RTFCommon.location("worldgen/noise"));
	public static final class_5321<class_2378<MapCodec<? extends Noise>>> NOISE_TYPE = class_5321.method_29180(RTFCommon.location("worldgen/noise_type"));

	private RTFRegistries() {
	}

	public static void register() {
		// The noise type registry is created first, because the next line registers into it.
		class_2378<MapCodec<? extends Noise>> noiseTypes = RegistryUtil.createRegistry(NOISE_TYPE);
		// Noise.bootstrap calls back once for each noise type with its name and codec.
		Noise.bootstrap((name, codec) -> RegistryUtil.register(noiseTypes, name, codec));
		// false is passed as pSynchronized for both data registries.
		RegistryUtil.createDataRegistry(PRESET, Preset.DIRECT_CODEC, false);
		RegistryUtil.createDataRegistry(NOISE, Noise.DIRECT_CODEC, false);
		// The TerrainDensity and CellSampler codecs go into class_7923.field_41160 as terrain and
		// cell, StrataRule goes into field_41159 as strata, and ErodeFeature goes into field_41144
		// as erode.
		RegistryUtil.register(class_7923.field_41160, "terrain", TerrainDensity.CODEC);
		RegistryUtil.register(class_7923.field_41160, "cell", CellSampler.CODEC);
		RegistryUtil.register(class_7923.field_41159, "strata", StrataRule.CODEC);
		RegistryUtil.register(class_7923.field_41144, "erode", ErodeFeature.INSTANCE);
	}
}
