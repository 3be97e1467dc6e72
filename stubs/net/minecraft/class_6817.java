// Stand-in for Minecraft's PlacedFeatures (class_6817): trees per biome, monster rooms.
package net.minecraft;

import java.util.List;

public final class class_6817 {
	public static void method_39735(class_7891<class_6796> registerable) {
		class_7871<class_2975<?, ?>> features = registerable.method_46799(class_7924.field_41239);
		class_6797 square = class_5450.method_39639(), biome = class_6792.method_39614(), ground = class_5925.method_39638(class_2902.class_2903.field_13200);
		placed(registerable, features, "trees_birch_and_oak", "oak", class_6793.method_39623(10), square, ground, biome);
		// The game places plains trees with an extra-count modifier rather than a rarity filter.
		placed(registerable, features, "trees_plains", "oak_bees_005", class_6799.method_39659(10), square, ground, biome);
		placed(registerable, features, "trees_taiga", "spruce", class_6793.method_39623(10), square, ground, biome);
		placed(registerable, features, "trees_savanna", "oak", class_6793.method_39623(1), square, ground, biome);
		// The top is fixed at 256 here, while the game places monster rooms up to the world's top.
		placed(registerable, features, "monster_room", "monster_room", class_6793.method_39623(10), square, new class_6795(0, 256), biome);
		placed(registerable, features, "monster_room_deep", "monster_room", class_6793.method_39623(4), square, new class_6795(-58, -1), biome);
	}

	private static void placed(class_7891<class_6796> registerable, class_7871<class_2975<?, ?>> features, String id, String feature, class_6797... modifiers) {
		registerable.method_46838(class_5321.method_29179(class_7924.field_41245, class_2960.method_60656(id)),
				new class_6796(features.method_46747(class_6803.method_46852(feature)), List.of(modifiers)));
	}
}
