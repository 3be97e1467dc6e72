// Stand-in for Minecraft's MapColor (class_3620): a block's map colour; only stone's grey is read by name.
package net.minecraft;

public final class class_3620 {
	public static final class_3620 field_16023 = new class_3620(0x707070);
	public final int field_16011;

	class_3620(int color) {
		this.field_16011 = color;
	}
}
