// Stand-in for Minecraft's BlockTags (class_3481): the block tags read here, holding the stand-in's blocks of the host's tags.
package net.minecraft;

public final class class_3481 {
	public static final class_6862<class_2248> field_15475 = of("logs", "minecraft:oak_log", "minecraft:birch_log", "minecraft:spruce_log");
	public static final class_6862<class_2248> field_15503 = of("leaves", "minecraft:oak_leaves", "minecraft:birch_leaves", "minecraft:spruce_leaves");
	public static final class_6862<class_2248> field_29822 = of("dirt", "minecraft:dirt", "minecraft:grass_block", "minecraft:coarse_dirt");
	public static final class_6862<class_2248> field_15466 = of("sand", "minecraft:sand");
	public static final class_6862<class_2248> field_25806 = of("base_stone_overworld", "minecraft:stone", "minecraft:granite", "minecraft:diorite", "minecraft:andesite", "minecraft:tuff", "minecraft:deepslate");
	/**
	 * This tag and the next two are empty here, and the tags above list fewer blocks than
	 * Minecraft's.
	 */
	public static final class_6862<class_2248> field_25807 = of("base_stone_nether");
	public static final class_6862<class_2248> field_23119 = of("soul_fire_base_blocks");
	public static final class_6862<class_2248> field_21953 = of("nylium");
	public static final class_6862<class_2248> field_20339 = of("flowers", "minecraft:poppy");

	private static class_6862<class_2248> of(String id, String... values) {
		return class_2370.tag(class_7924.field_41254, id, values);
	}
}
