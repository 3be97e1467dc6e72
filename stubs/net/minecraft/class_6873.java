// Stand-in for Minecraft's SpreadType (class_6873): linear only.
package net.minecraft;

public enum class_6873 {
	/**
	 * Linear only; Minecraft also has triangular.
	 */
	field_36421;

	int method_40173(class_5819 random, int bound) {
		return random.method_43048(bound);
	}
}
