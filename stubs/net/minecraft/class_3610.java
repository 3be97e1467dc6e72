// Stand-in for Minecraft's FluidState (class_3610): empty, or the fluid of a water or lava block.
package net.minecraft;

public final class class_3610 {
	static final class_3610 EMPTY = new class_3610(null);
	private final class_2680 block;

	class_3610(class_2680 block) {
		this.block = block;
	}

	public boolean method_15769() {
		return this.block == null;
	}
}
