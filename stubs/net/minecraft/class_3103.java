// Stand-in for Minecraft's DungeonFeature (class_3103): a room with a spawner and a chest.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3103 extends class_3031<class_3111> {
	public class_3103(Codec<class_3111> codec) {
		super(codec);
	}

	static boolean solid(class_2680 state) {
		return !state.method_26215() && state.method_26227().method_15769() && !state.method_45474();
	}

	@Override
	public boolean method_13151(class_5821<class_3111> context) {
		class_5281 world = context.method_33652();
		class_5819 random = context.method_33654();
		class_2338 o = context.method_33655();
		int rx = random.method_43048(2) + 2, rz = random.method_43048(2) + 2;
		int openings = 0;
		for (int x = -rx - 1; x <= rx + 1; x++) {
			for (int y = -1; y <= 4; y++) {
				for (int z = -rz - 1; z <= rz + 1; z++) {
					class_2680 state = world.method_8320(o.method_10069(x, y, z));
					if ((y == -1 || y == 4) && !solid(state)) {
						return false;
					}
					if ((Math.abs(x) == rx + 1 || Math.abs(z) == rz + 1) && y == 0 && state.method_26215() && world.method_8320(o.method_10069(x, 1, z)).method_26215()) {
						openings++;
					}
				}
			}
		}
		if (openings < 1 || openings > 5) {
			return false;
		}
		for (int x = -rx - 1; x <= rx + 1; x++) {
			for (int y = 3; y >= -1; y--) {
				for (int z = -rz - 1; z <= rz + 1; z++) {
					class_2338 pos = o.method_10069(x, y, z);
					if (Math.abs(x) <= rx && y >= 0 && Math.abs(z) <= rz || !solid(world.method_8320(pos.method_10074()))) {
						world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					} else if (solid(world.method_8320(pos))) {
						boolean moss = y == -1 && random.method_43048(4) != 0;
						world.method_8652(pos, (moss ? class_2246.field_9989 : class_2246.field_10445).method_9564(), 2);
					}
				}
			}
		}
		// One chest without loot goes on a side wall, while Minecraft tries for two chests with
		// loot.
		world.method_8652(o.method_10069(random.method_43056() ? rx : -rx, 0, random.method_43048(2 * rz + 1) - rz), class_2246.field_10034.method_9564(), 2);
		// No mob is set, while Minecraft's spawner gets a skeleton, zombie or spider.
		world.method_8652(o, class_2246.field_10260.method_9564(), 2);
		return true;
	}
}
