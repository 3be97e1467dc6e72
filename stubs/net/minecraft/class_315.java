// Stand-in for Minecraft's GameOptions (class_315): the options the client runs set.
package net.minecraft;

public class class_315 {
	private final class_7172<Integer> field_1870 = new class_7172<>(12);
	private final class_7172<class_4063> field_1814 = new class_7172<>(class_4063.field_18164);
	public boolean field_1842;

	public class_7172<Integer> method_42503() {
		return this.field_1870;
	}

	public class_7172<class_4063> method_42528() {
		return this.field_1814;
	}
}
