// Stand-in for Minecraft's StructureSetKeys (class_7057): the villages' key.
package net.minecraft;

public final class class_7057 {
	public static final class_5321<class_7059> field_37146 = class_5321.method_29179(class_7924.field_41248, class_2960.method_60656("villages"));
}
