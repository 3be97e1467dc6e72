// Stand-in for Minecraft's CloudRenderMode (class_4063): the constants OFF and FANCY (auto-named in the mappings).
package net.minecraft;

public enum class_4063 {
	/**
	 * No FAST here; Minecraft's enum has OFF, FAST and FANCY.
	 */
	field_18162, field_18164
}
