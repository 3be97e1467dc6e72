// Stand-in for Minecraft's TreeFeature (class_2944): logs, leaves, then the decorators.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;

public class class_2944 extends class_3031<class_4643> {
	public class_2944(Codec<class_4643> codec) {
		super(codec);
	}

	private static boolean free(class_2680 state) {
		return state.method_26227().method_15769() && (state.method_26215() || state.method_26164(class_3481.field_15503) || state.method_45474());
	}

	@Override
	public boolean method_13151(class_5821<class_4643> context) {
		class_5281 world = context.method_33652();
		class_5819 random = context.method_33654();
		class_2338 origin = context.method_33655();
		class_4643 config = context.method_33656();
		int height = config.field_24136().method_26993(random);
		class_2338 below = origin.method_10074();
		if (origin.method_10264() <= world.method_31607() || origin.method_10264() + height + 2 > world.method_31600() || !world.method_8320(below).method_26164(class_3481.field_29822)) {
			return false;
		}
		for (int dy = 0; dy <= height + 1; dy++) {
			int r = config.field_24137().method_27378(height, dy);
			if (!class_2338.method_20437(origin.method_10069(-r, dy, -r), origin.method_10069(r, dy, r)).allMatch(pos -> free(world.method_8320(pos)))) {
				return false;
			}
		}
		if (world.method_8320(below).method_27852(class_2246.field_10219)) {
			world.method_8652(below, class_2246.field_10566.method_9564(), 19);
		}
		List<class_2338> logs = new ArrayList<>();
		// The logs fill one straight column from the origin up, whatever the trunk placer is,
		// while in Minecraft the trunk placer decides the trunk's shape.
		for (int dy = 0; dy < height; dy++) {
			class_2338 pos = origin.method_10069(0, dy, 0);
			world.method_8652(pos, config.field_21288().method_23455(random, pos), 19);
			logs.add(pos);
		}
		List<class_2338> leaves = new ArrayList<>();
		config.field_24135().leaves(random, origin.method_10069(0, height, 0), pos -> {
			if (free(world.method_8320(pos))) {
				world.method_8652(pos, config.field_29280().method_23455(random, pos), 19);
				leaves.add(pos);
			}
		});
		leaves.sort(Comparator.comparingInt(class_2338::method_10264));
		class_4662.class_7402 generator = new class_4662.class_7402(world, random, logs, leaves);
		config.field_21290().forEach(decorator -> decorator.method_23469(generator));
		return true;
	}
}
