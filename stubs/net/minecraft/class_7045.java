// Stand-in for Minecraft's StructureTags (class_7045): the village tag.
package net.minecraft;

public final class class_7045 {
	public static final class_6862<class_3195> field_37045 = class_2370.tag(class_7924.field_41246, "village",
			"minecraft:village_plains", "minecraft:village_desert", "minecraft:village_savanna", "minecraft:village_snowy", "minecraft:village_taiga");
}
