// Stand-in for Minecraft's DimensionTypeRegistrar (class_7231): the overworld's dimension type.
package net.minecraft;

public final class class_7231 {
	static final class_5321<class_2874> OVERWORLD = class_5321.method_29179(class_7924.field_41241, class_2960.method_60656("overworld"));

	/**
	 * Minecraft also registers the other dimension types.
	 */
	public static void method_42043(class_7891<class_2874> registerable) {
		registerable.method_46838(OVERWORLD, new class_2874(-64, 384, 384));
	}
}
