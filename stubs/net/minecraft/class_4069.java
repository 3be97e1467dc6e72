// Stand-in for Minecraft's ParentElement (class_4069): an element that routes clicks and scrolls to its children.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
	List<? extends class_364> method_25396();

	@Override
	default boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_364 child : List.copyOf(this.method_25396())) {
			// No focus or dragging is set, unlike Minecraft.
			if (child.method_25402(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		for (class_364 child : this.method_25396()) {
			if (child.method_25405(mouseX, mouseY)) {
				return child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
			}
		}
		return false;
	}
}
