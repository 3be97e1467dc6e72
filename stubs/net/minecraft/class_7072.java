// Stand-in for Minecraft's StructureSets (class_7072): villages.
package net.minecraft;

import java.util.List;

public final class class_7072 {
	/**
	 * Registers only this one structure set, while Minecraft's bootstrap registers every vanilla
	 * structure set.
	 */
	public static void method_41182(class_7891<class_7059> registerable) {
		class_7871<class_3195> structures = registerable.method_46799(class_7924.field_41246);
		registerable.method_46838(class_7057.field_37146, new class_7059(List.of(
				new class_7059.class_7060(structures.method_46747(class_7058.field_37187), 1),
				new class_7059.class_7060(structures.method_46747(class_7058.field_37188), 1),
				new class_7059.class_7060(structures.method_46747(class_7058.field_37191), 1)),
				new class_6872(34, 8, class_6873.field_36421, 10387312)));
	}
}
