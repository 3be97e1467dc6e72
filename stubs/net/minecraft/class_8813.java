// Stand-in for Minecraft's SaplingGenerator (class_8813): grows an oak; near flowers, the oak with bees.
package net.minecraft;

public final class class_8813 {
	public static final class_8813 field_46511 = new class_8813();

	/**
	 * Never grows a fancy oak, which Minecraft's oak grower picks one time in ten.
	 */
	public boolean method_54085(class_3218 world, class_2794 generator, class_2338 pos, class_2680 state, class_5819 random) {
		boolean flowers = class_2338.method_20437(pos.method_10069(-2, -1, -2), pos.method_10069(2, 1, 2)).anyMatch(p -> world.method_8320(p).method_26164(class_3481.field_20339));
		class_5321<class_2975<?, ?>> key = class_6803.method_46852(flowers ? "oak_bees_005" : "oak");
		world.method_8652(pos, class_2246.field_10124.method_9564(), 4);
		if (world.method_30349().method_30530(class_7924.field_41239).method_46746(key).orElseThrow().comp_349().method_12862(world, generator, random, pos)) {
			return true;
		}
		world.method_8652(pos, state, 4);
		return false;
	}
}
