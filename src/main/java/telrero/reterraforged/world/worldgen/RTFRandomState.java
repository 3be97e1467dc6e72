/*
 * Attaches a lazily built GeneratorContext to a random-state object. setup clears the state and,
 * if the registries hold the preset, queues a Pending entry with that preset and a supplier for a
 * cached context. The first wrap call that meets a CellSampler or TerrainDensity removes that
 * entry and builds the context once. It stores the context through rtf$set and returns a copy of
 * the function bound to it. Later calls reuse the stored context. setupSampler and lavaLevel read
 * whatever rtf$set last stored.
 */
package telrero.reterraforged.world.worldgen;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.*;
import telrero.reterraforged.config.PerformanceConfig;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.densityfunction.*;
import telrero.reterraforged.world.worldgen.noise.module.Noise;
import telrero.reterraforged.world.worldgen.terrablender.TBClimateSampler;

public interface RTFRandomState {
	/**
	 * Keys are weak, so an entry for a discarded state can be collected. The synchronized wrapper
	 * lets setup and wrap run on different threads.
	 */
	Map<RTFRandomState, Pending> PENDING = Collections.synchronizedMap(new WeakHashMap<>());

	GeneratorContext generatorContext();

	Preset preset();

	void rtf$set(Preset preset, GeneratorContext context);

	static void setup(RTFRandomState state, class_7871.class_7872 registries, long seed) {
		// Clearing first means a state whose registries lack the preset ends with null preset and
		// context. lavaLevel then falls back to its default.
		state.rtf$set(null, null);
		PENDING.remove(state);
		// Nothing is queued if the PRESET registry or its Preset.KEY entry is missing.
		registries.method_46759(RTFRegistries.PRESET).flatMap(presets -> presets.method_46746(Preset.KEY)).map(class_6880::comp_349).ifPresent(preset -> {
			class_7871<Noise> noises = registries.method_46751(RTFRegistries.NOISE);
			PerformanceConfig config = PerformanceConfig.makeDefault();
			// The long seed is narrowed to int by the cast, keeping its low 32 bits. The supplier
			// defers the costly context build until wrap needs it.
			PENDING.put(state, new Pending(preset, () -> GeneratorContext.makeCached(preset, noises, (int) seed, config.tileSize(), config.batchCount(), false)));
		});
	}

	default class_6910 wrap(class_6910 function) {
		if (!(function instanceof CellSampler) && !(function instanceof TerrainDensity)) {
			return function;
		}
		GeneratorContext context = this.generatorContext();
		if (context == null) {
			// Removing the entry ensures that at most one caller gets the supplier for this state.
			Pending pending = PENDING.remove(this);
			if (pending == null) {
				return function;
			}
			context = pending.context().get();
			this.rtf$set(pending.preset(), context);
		}
		// Records are immutable, so binding the context means building a new instance with the
		// same settings.
		return function instanceof TerrainDensity terrain ? new TerrainDensity(terrain.cheese(), terrain.spaghetti(), terrain.minY(), context)
			: new CellSampler(((CellSampler) function).field(), context);
	}

	/** Open caves below this level hold lava; vanilla's -54 outside the mod's worlds. */
	default int lavaLevel() {
		return this.preset() == null ? -54 : this.preset().world().properties.lavaLevel;
	}

	static void setupSampler(RTFRandomState state, class_6544.class_6552 sampler) {
		// Without a context the sampler's uniqueness is left unchanged.
		if (state.generatorContext() != null) {
			((TBClimateSampler) (Object) sampler).setUniqueness(new CellSampler(CellSampler.Field.UNIQUENESS, state.generatorContext()));
		}
	}

	record Pending(Preset preset, Supplier<GeneratorContext> context) {
	}
}
