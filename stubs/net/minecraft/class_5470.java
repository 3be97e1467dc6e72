// Stand-in for Minecraft's Structures (class_5470): villages of three biomes.
package net.minecraft;

public final class class_5470 {
	public static void method_38569(class_7891<class_3195> registerable) {
		class_7871<class_1959> biomes = registerable.method_46799(class_7924.field_41236);
		// Each village takes one biome; Minecraft's take biome tags.
		registerable.method_46838(class_7058.field_37187, new class_5434(class_6885.method_40246(biomes.method_46747(class_1972.field_9451))));
		registerable.method_46838(class_7058.field_37188, new class_5434(class_6885.method_40246(biomes.method_46747(class_1972.field_9424))));
		registerable.method_46838(class_7058.field_37191, new class_5434(class_6885.method_40246(biomes.method_46747(class_1972.field_9420))));
	}
}
