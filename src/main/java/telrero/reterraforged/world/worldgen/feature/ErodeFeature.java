/*
 * Reshapes the top blocks of the 16 by 16 columns of the chunk that holds the feature's origin.
 * Each column whose top block is at or above method_8615 and passes natural is handled in one of
 * two ways. If it stands 2 or more above all four neighbours, it is lowered by one. Otherwise the
 * slope from the neighbour heights picks a cover block that replaces up to 3 natural blocks down
 * from the top. Returns whether any block changed.
 */
package telrero.reterraforged.world.worldgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.*;
import telrero.reterraforged.tags.RTFBlockTags;

public class ErodeFeature extends class_3031<ErodeFeature.Config> {
	public static final ErodeFeature INSTANCE = new ErodeFeature();

	private ErodeFeature() {
		super(Config.CODEC);
	}

	@Override
	public boolean method_13151(class_5821<Config> context) {
		class_5281 world = context.method_33652();
		Config config = context.method_33656();
		// Clearing the low 4 bits snaps the origin to the chunk corner, so -5 becomes -16.
		int x0 = context.method_33655().method_10263() & ~15, z0 = context.method_33655().method_10260() & ~15;
		class_2338.class_2339 pos = new class_2338.class_2339();
		boolean changed = false;
		for (int x = x0; x < x0 + 16; x++) {
			for (int z = z0; z < z0 + 16; z++) {
				int top = top(world, x, z);
				if (top < world.method_8615()) {
					continue;
				}
				class_2680 state = world.method_8320(pos.method_10103(x, top, z));
				if (!natural(state)) {
					continue;
				}
				int west = top(world, x - 1, z), east = top(world, x + 1, z), north = top(world, x, z - 1), south = top(world, x, z + 1);
				// Example: top 70 with neighbours 68, 67, 66 and 65 gives 70 - 68 = 2, so the top
				// block is moved down to 69 and its old place gets the default state of
				// field_10124.
				if (top - Math.max(Math.max(west, east), Math.max(north, south)) >= 2) {
					world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					world.method_8652(pos.method_10103(x, top - 1, z), state, 2);
					changed = true;
					continue;
				}
				// Central differences over two blocks are turned into an angle scaled to 0..1;
				// east - west = 2 with south equal to north gives atan(1) / (pi / 2) = 0.5.
				float steepness = (float) (Math.atan(Math.sqrt((east - west) * (east - west) + (south - north) * (south - north)) / 2.0) / (Math.PI / 2.0));
				// Thresholds are tested from rock down, so a slope above rockSteepness takes rock
				// whatever the top block is. The two lower ones apply only to field_10219 or
				// field_10340 tops, and null leaves the column unchanged.
				class_2680 cover = steepness >= config.rockSteepness() ? rock(world, pos, x, top, z, config.plainStone())
					: steepness >= config.dirtSteepness() && state.method_27852(class_2246.field_10219) ? class_2246.field_10566.method_9564()
					: steepness >= config.screeSteepness() && state.method_27852(class_2246.field_10340) ? class_2246.field_10255.method_9564()
					: null;
				// Each step moves pos to y before the natural test, so the following set writes
				// that same block; it stops after 3 blocks or at the first non-natural one.
				for (int y = top; cover != null && y > top - 3 && natural(world.method_8320(pos.method_10103(x, y, z))); y--) {
					world.method_8652(pos, cover, 2);
					changed = true;
				}
			}
		}
		return changed;
	}

	private static int top(class_5281 world, int x, int z) {
		return world.method_8624(class_2902.class_2903.field_13203, x, z) - 1;
	}

	private static boolean natural(class_2680 state) {
		return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_15466)
			|| state.method_26164(RTFBlockTags.ROCK) || state.method_27852(class_2246.field_10255);
	}

	private static class_2680 rock(class_5281 world, class_2338.class_2339 pos, int x, int top, int z, boolean plain) {
		// Unless plain, reuses the first ROCK-tagged block within 12 below the top so the cover
		// matches the local rock; failing that, the default state of field_10340.
		for (int y = top; !plain && y > top - 12; y--) {
			class_2680 state = world.method_8320(pos.method_10103(x, y, z));
			if (state.method_26164(RTFBlockTags.ROCK)) {
				return state;
			}
		}
		return class_2246.field_10340.method_9564();
	}

	public record Config(float rockSteepness, float dirtSteepness, float screeSteepness, boolean plainStone) implements class_3037 {
		public static final Codec<Config> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.FLOAT.fieldOf("rock_steepness").forGetter(Config::rockSteepness),
			Codec.FLOAT.fieldOf("dirt_steepness").forGetter(Config::dirtSteepness),
			Codec.FLOAT.fieldOf("scree_steepness").forGetter(Config::screeSteepness),
			Codec.BOOL.fieldOf("plain_stone").forGetter(Config::plainStone)
		).apply(i, Config::new));
	}
}
