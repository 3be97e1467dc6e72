// Stand-in for Minecraft's Blocks (class_2246): the blocks the stand-in's world and the mod use.
package net.minecraft;

public final class class_2246 {
	private static final int PLANT = class_2248.PASSABLE, COVER = PLANT | class_2248.REPLACEABLE, FLUID = COVER | class_2248.LIQUID, GAS = COVER | class_2248.AIR;
	public static final class_2248 field_10124 = of("air", 0, GAS);
	public static final class_2248 field_10340 = of("stone", 0x707070, 0);
	public static final class_2248 field_10474 = of("granite", 0x976D4D, 0);
	public static final class_2248 field_10508 = of("diorite", 0xFFFCF5, 0);
	public static final class_2248 field_10115 = of("andesite", 0x707070, 0);
	public static final class_2248 field_28888 = of("deepslate", 0x646464, 0);
	public static final class_2248 field_27165 = of("tuff", 0x392923, 0);
	public static final class_2248 field_27114 = of("calcite", 0xD1B1A1, 0);
	public static final class_2248 field_10445 = of("cobblestone", 0x707070, 0);
	public static final class_2248 field_9989 = of("mossy_cobblestone", 0x707070, 0);
	public static final class_2248 field_10566 = of("dirt", 0x976D4D, 0);
	public static final class_2248 field_10253 = of("coarse_dirt", 0x976D4D, 0);
	public static final class_2248 field_10219 = of("grass_block", 0x7FB238, 0);
	public static final class_2248 field_10102 = of("sand", 0xF7E9A3, 0);
	public static final class_2248 field_9979 = of("sandstone", 0xF7E9A3, 0);
	public static final class_2248 field_10467 = of("smooth_sandstone", 0xF7E9A3, 0);
	public static final class_2248 field_10255 = of("gravel", 0x707070, 0);
	public static final class_2248 field_10460 = of("clay", 0xA4A8B8, 0);
	public static final class_2248 field_10415 = of("terracotta", 0xD87F33, 0);
	public static final class_2248 field_10382 = of("water", 0x4040FF, FLUID);
	public static final class_2248 field_10164 = of("lava", 0xFF0000, FLUID);
	public static final class_2248 field_9987 = of("bedrock", 0x707070, 0);
	public static final class_2248 field_10431 = of("oak_log", 0x8F7748, 0);
	public static final class_2248 field_10511 = of("birch_log", 0xF7E9A3, 0);
	public static final class_2248 field_10037 = of("spruce_log", 0x815631, 0);
	public static final class_2248 field_10503 = of("oak_leaves", 0x007C00, 0);
	public static final class_2248 field_10539 = of("birch_leaves", 0x007C00, 0);
	public static final class_2248 field_9988 = of("spruce_leaves", 0x007C00, 0);
	public static final class_2248 field_10394 = of("oak_sapling", 0x007C00, PLANT);
	public static final class_2248 field_10449 = of("poppy", 0x007C00, PLANT);
	public static final class_2248 field_20421 = of("bee_nest", 0xE5E533, 0);
	public static final class_2248 field_10260 = of("spawner", 0x707070, 0);
	public static final class_2248 field_10034 = of("chest", 0x8F7748, 0);
	public static final class_2248 field_10161 = of("oak_planks", 0x8F7748, 0);
	public static final class_2248 field_10194 = of("dirt_path", 0x976D4D, 0);
	public static final class_2248 field_10477 = of("snow", 0xFFFFFF, COVER);
	public static final class_2248 field_10491 = of("snow_block", 0xFFFFFF, 0);
	public static final class_2248 field_10471 = of("end_stone", 0xF7E9A3, 0);

	/**
	 * Each block here has one state, one map color and a flag set, with no hardness or sounds;
	 * Minecraft builds blocks from full settings, and many, such as logs and leaves, have several
	 * states.
	 */
	private static class_2248 of(String name, int color, int flags) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name), new class_2248(new class_3620(color), flags));
	}
}
