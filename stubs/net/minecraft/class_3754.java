// Stand-in for Minecraft's NoiseChunkGenerator (class_3754): terrain from the noise router's final density, then the surface rule. Its fluid picker takes the mod's lava level from RTFRandomState (a mixin in the real mod).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class class_3754 extends class_2794 {
	public static final MapCodec<class_3754> field_24773 = RecordCodecBuilder.mapCodec(i -> i.group(
		class_1966.field_24713.fieldOf("biome_source").forGetter(class_3754::method_12098),
		class_5284.field_24781.fieldOf("settings").forGetter(class_3754::method_41541)
	).apply(i, class_3754::new));
	private final class_6880<class_5284> field_24774;

	public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
		super(biomeSource);
		this.field_24774 = settings;
	}

	public class_6880<class_5284> method_41541() {
		return this.field_24774;
	}

	@Override
	protected MapCodec<? extends class_2794> method_28506() {
		return field_24773;
	}

	@Override
	public int method_16398() {
		return this.field_24774.comp_349().comp_479();
	}

	@Override
	public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig) {
		class_5284 settings = this.field_24774.comp_349();
		class_6910 density = noiseConfig.method_42370().comp_422();
		int bottom = settings.comp_474().comp_173();
		boolean fluid = type.slot != 1 && !settings.comp_476().method_26215();
		for (int y = bottom + settings.comp_474().comp_174() - 1; y > bottom; y--) {
			if (fluid && y < settings.comp_479() || density.method_40464(new class_6910.class_6914(x, y, z)) > 0.0) {
				return y + 1;
			}
		}
		return bottom + 1;
	}

	@Override
	void populateNoise(class_7138 noiseConfig, class_2791 chunk) {
		class_5284 settings = this.field_24774.comp_349();
		class_6910 density = noiseConfig.method_42370().comp_422();
		int stone = class_2791.id(settings.comp_475()), fluid = class_2791.id(settings.comp_476());
		int top = chunk.bottomY + chunk.height, sea = settings.comp_479(), lavaTop = Math.min(noiseConfig.lavaLevel(), sea), lava = class_2791.id(class_2246.field_10164.method_9564());
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int wx = chunk.pos.field_9181 << 4 | x, wz = chunk.pos.field_9180 << 4 | z;
				boolean covered = false; // with aquifers, caves under the ground stay dry; open water fills to the sea level
				for (int y = top - 1; y >= chunk.bottomY; y--) {
					// Final density is sampled at every block, with no cell interpolation,
					// aquifers or ore veins. Lava rises to the mod's level rather than Minecraft's
					// fixed y -54.
					if (density.method_40464(new class_6910.class_6914(wx, y, wz)) > 0.0) {
						chunk.setRaw(x, y, z, stone);
						covered = settings.comp_481();
					} else if (y < lavaTop) { // capped at the sea level, so the air over land never fills
						chunk.setRaw(x, y, z, lava);
					} else if (y < sea && !covered) {
						chunk.setRaw(x, y, z, fluid);
					}
				}
			}
		}
		chunk.finishPass();
	}

	@Override
	void buildSurface(class_7138 noiseConfig, class_2791 chunk) {
		class_5284 settings = this.field_24774.comp_349();
		class_6686.class_6694 context = new class_6686.class_6694(noiseConfig);
		context.field_35614 = () -> chunk.method_16359(context.field_35609 >> 2, context.field_35617 >> 2, context.field_35610 >> 2);
		class_6686.class_6715 rule = settings.comp_478().apply(context);
		int stone = class_2791.id(settings.comp_475());
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				context.field_35609 = chunk.pos.field_9181 << 4 | x;
				context.field_35610 = chunk.pos.field_9180 << 4 | z;
				int fluidTop = Integer.MIN_VALUE, depth = 0;
				for (int y = chunk.bottomY + chunk.height - 1; y >= chunk.bottomY; y--) {
					int id = chunk.rawId(x, y, z);
					class_2680 state = class_2791.state(id);
					if (state.method_26215()) {
						fluidTop = Integer.MIN_VALUE;
						depth = 0;
					} else if (!state.method_26227().method_15769()) {
						if (fluidTop == Integer.MIN_VALUE || depth > 0) fluidTop = y + 1;
						depth = 0;
					} else if (id != stone) {
						depth++;
					} else {
						context.field_35617 = y;
						context.field_35620 = ++depth;
						context.field_35618 = fluidTop;
						class_2680 result = rule.tryApply(context.field_35609, y, context.field_35610);
						if (result != null && result != state) chunk.setRaw(x, y, z, class_2791.id(result));
					}
				}
			}
		}
		chunk.finishPass();
	}
}
