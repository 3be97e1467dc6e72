// Stand-in for Minecraft's ConfiguredFeatures (class_6803): trees and the monster room.
package net.minecraft;

import java.util.List;

public final class class_6803 {
	public static class_5321<class_2975<?, ?>> method_46852(String id) {
		return class_5321.method_29179(class_7924.field_41239, class_2960.method_60656(id));
	}

	private static class_2975<?, ?> tree(class_2248 log, class_2248 leaves, int base, int randA, List<class_4662> decorators) {
		return new class_2975<>(class_3031.field_24134, new class_4643.class_4644(class_4651.method_38432(log), new class_5140(base, randA, 0), class_4651.method_38432(leaves),
				new class_4646(class_6016.method_34998(2), class_6016.method_34998(0), 3), new class_5204(1, 0, 1)).method_27376(decorators).method_23445());
	}

	public static void method_39702(class_7891<class_2975<?, ?>> registerable) {
		registerable.method_46838(method_46852("oak"), tree(class_2246.field_10431, class_2246.field_10503, 4, 2, List.of()));
		registerable.method_46838(method_46852("oak_bees_005"), tree(class_2246.field_10431, class_2246.field_10503, 4, 2, List.of(new class_4659(0.05F))));
		// Spruce reuses the oak shape with a taller trunk here, while the game gives spruce its
		// own foliage placer and a 5, 2, 1 trunk.
		registerable.method_46838(method_46852("spruce"), tree(class_2246.field_10037, class_2246.field_9988, 6, 3, List.of()));
		registerable.method_46838(method_46852("monster_room"), new class_2975<>(class_3031.field_13561, class_3111.field_24894));
	}
}
