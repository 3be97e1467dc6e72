// Stand-in for Minecraft's ServerDynamicRegistryType (class_7659): the server's registry layers.
package net.minecraft;

import java.util.List;

/**
 * Minecraft has a fourth, reloadable layer.
 */
public enum class_7659 {
	field_39971,
	field_39972,
	field_39973;

	public static class_7780<class_7659> method_45139() {
		class_5455.class_6890 empty = new class_5455.class_6891(List.of());
		return new class_7780<>(List.of(values()), List.of(new class_5455.class_6891(class_7923.field_41167.method_10220().toList()), empty, empty));
	}
}
