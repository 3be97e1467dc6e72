// Stand-in for Minecraft's Element (class_364): something on a screen that takes mouse input.
package net.minecraft;

public interface class_364 {
	default void method_16014(double mouseX, double mouseY) {
	}

	default boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	default boolean method_25405(double mouseX, double mouseY) {
		return false;
	}
}
