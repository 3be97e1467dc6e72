// Stand-in for Minecraft's MathHelper (class_3532): the helpers this project calls.
package net.minecraft;

public final class class_3532 {
	/**
	 * Exact sine here; Minecraft reads a table.
	 */
	public static float method_15374(float value) {
		return (float) Math.sin(value);
	}

	public static float method_15362(float value) {
		return (float) Math.cos(value);
	}

	public static double method_15350(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}
}
