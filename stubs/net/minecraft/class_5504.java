// Stand-in for Minecraft's BuiltinBiomes (class_5504): the stand-in's overworld biomes, each running the dungeon features.
package net.minecraft;

import java.util.*;

public final class class_5504 {
	public static void method_40363(class_7891<class_1959> registerable) {
		class_7871<class_6796> placed = registerable.method_46799(class_7924.field_41245);
		add(registerable, placed, class_1972.field_9451, 0.8F, 0.4F, true, "trees_plains");
		add(registerable, placed, class_1972.field_9409, 0.7F, 0.8F, true, "trees_birch_and_oak");
		add(registerable, placed, class_1972.field_9420, 0.25F, 0.8F, true, "trees_taiga");
		add(registerable, placed, class_1972.field_9449, 2.0F, 0.0F, true, "trees_savanna");
		add(registerable, placed, class_1972.field_9424, 2.0F, 0.0F, false, null);
		add(registerable, placed, class_1972.field_9452, 0.0F, 0.5F, true, null);
		add(registerable, placed, class_1972.field_35114, 1.0F, 0.3F, true, null);
		add(registerable, placed, class_1972.field_9438, 0.5F, 0.5F, true, null);
		add(registerable, placed, class_1972.field_9434, 0.8F, 0.4F, true, null);
		add(registerable, placed, class_1972.field_9423, 0.5F, 0.5F, false, null);
		add(registerable, placed, class_1972.field_9446, 0.5F, 0.5F, false, null);
	}

	private static void add(class_7891<class_1959> registerable, class_7871<class_6796> placed, class_5321<class_1959> key, float temperature,
			float downfall, boolean animals, String trees) {
		// Steps hold only dungeon rooms and one tree feature; Minecraft's biomes also carry ores,
		// springs and more.
		List<class_6885<class_6796>> steps = new ArrayList<>(Collections.nCopies(11, class_6885.method_40242(List.of())));
		steps.set(3, class_6885.method_40242(List.of(feature(placed, "monster_room"), feature(placed, "monster_room_deep"))));
		if (trees != null) steps.set(9, class_6885.method_40242(List.of(feature(placed, trees))));
		// Monsters are only zombies and skeletons, animals only sheep and cows; Minecraft's lists
		// are longer.
		List<class_5483.class_1964> monsters = List.of(spawn("zombie", 95), spawn("skeleton", 100));
		class_5483 spawns = new class_5483(animals ? Map.of(class_1311.field_6302, monsters, class_1311.field_6294, List.of(spawn("sheep", 12), spawn("cow", 8)))
			: Map.of(class_1311.field_6302, monsters));
		registerable.method_46838(key, new class_1959(temperature, downfall, spawns, new class_5485(steps)));
	}

	private static class_5483.class_1964 spawn(String id, int weight) {
		return new class_5483.class_1964(class_2960.method_60656(id), weight);
	}

	private static class_6880<class_6796> feature(class_7871<class_6796> placed, String id) {
		return placed.method_46747(class_5321.method_29179(class_7924.field_41245, class_2960.method_60656(id)));
	}
}
