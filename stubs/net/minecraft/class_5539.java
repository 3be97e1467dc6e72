// Stand-in for Minecraft's HeightLimitView (class_5539): the vertical range of a world.
package net.minecraft;

public interface class_5539 {
	int method_31607();

	int method_31605();

	default int method_31600() {
		return this.method_31607() + this.method_31605() - 1;
	}

	default boolean method_31606(int y) {
		return y < this.method_31607() || y > this.method_31600();
	}
}
