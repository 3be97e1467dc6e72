// Stand-in for Minecraft's NoiseConfig (class_7138): a world's noise router bound to its seed, and its climate sampler. The mod's hook (a mixin in the real mod): it is the mod's RTFRandomState.
package net.minecraft;

import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.world.worldgen.*;

public final class class_7138 implements RTFRandomState {
	private final class_6953 field_38257;
	private final class_6544.class_6552 field_38258;
	private volatile Preset preset;
	private volatile GeneratorContext context;

	/**
	 * Minecraft also builds random derivers and a surface builder here; this stub builds only the
	 * router and sampler.
	 */
	private class_7138(class_5284 settings, class_7871.class_7872 registries, long seed) {
		RTFRandomState.setup(this, registries, seed);
		this.field_38257 = settings.comp_477().method_41544(this::wrap);
		class_6953 r = this.field_38257;
		this.field_38258 = new class_6544.class_6552(r.comp_415(), r.comp_416(), r.comp_417(), r.comp_418(), r.comp_419(), r.comp_420(), settings.comp_507());
		RTFRandomState.setupSampler(this, this.field_38258);
	}

	public static class_7138 method_41557(class_7871.class_7872 registries, class_5321<class_5284> key, long seed) {
		return new class_7138(registries.<class_5284>method_46751(class_7924.field_41243).method_46747(key).comp_349(), registries, seed);
	}

	public class_6953 method_42370() {
		return this.field_38257;
	}

	public class_6544.class_6552 method_42371() {
		return this.field_38258;
	}

	@Override
	public GeneratorContext generatorContext() {
		return this.context;
	}

	@Override
	public Preset preset() {
		return this.preset;
	}

	@Override
	public void rtf$set(Preset preset, GeneratorContext context) {
		this.preset = preset;
		this.context = context;
	}
}
