// Stand-in for Minecraft's StructureKeys (class_7058): the keys named here (only villages are registered).
package net.minecraft;

/**
 * Holds only a subset of the game's structure keys; the game also has others, such as fortress and
 * end_city.
 */
public final class class_7058 {
	public static final class_5321<class_3195> field_37165 = method_41139("ruined_portal_mountain");
	public static final class_5321<class_3195> field_37166 = method_41139("ruined_portal_ocean");
	public static final class_5321<class_3195> field_37168 = method_41139("pillager_outpost");
	public static final class_5321<class_3195> field_37169 = method_41139("mineshaft");
	public static final class_5321<class_3195> field_37170 = method_41139("mineshaft_mesa");
	public static final class_5321<class_3195> field_37171 = method_41139("mansion");
	public static final class_5321<class_3195> field_37172 = method_41139("jungle_pyramid");
	public static final class_5321<class_3195> field_37173 = method_41139("desert_pyramid");
	public static final class_5321<class_3195> field_37174 = method_41139("igloo");
	public static final class_5321<class_3195> field_37175 = method_41139("shipwreck");
	public static final class_5321<class_3195> field_37176 = method_41139("shipwreck_beached");
	public static final class_5321<class_3195> field_37177 = method_41139("swamp_hut");
	public static final class_5321<class_3195> field_37178 = method_41139("stronghold");
	public static final class_5321<class_3195> field_37179 = method_41139("monument");
	public static final class_5321<class_3195> field_37180 = method_41139("ocean_ruin_cold");
	public static final class_5321<class_3195> field_37181 = method_41139("ocean_ruin_warm");
	public static final class_5321<class_3195> field_37185 = method_41139("buried_treasure");
	public static final class_5321<class_3195> field_37187 = method_41139("village_plains");
	public static final class_5321<class_3195> field_37188 = method_41139("village_desert");
	public static final class_5321<class_3195> field_37189 = method_41139("village_savanna");
	public static final class_5321<class_3195> field_37190 = method_41139("village_snowy");
	public static final class_5321<class_3195> field_37191 = method_41139("village_taiga");
	public static final class_5321<class_3195> field_37192 = method_41139("ruined_portal");
	public static final class_5321<class_3195> field_38428 = method_41139("ancient_city");
	public static final class_5321<class_3195> field_43326 = method_41139("trail_ruins");
	public static final class_5321<class_3195> field_47411 = method_41139("trial_chambers");

	private static class_5321<class_3195> method_41139(String id) {
		return class_5321.method_29179(class_7924.field_41246, class_2960.method_60656(id));
	}
}
