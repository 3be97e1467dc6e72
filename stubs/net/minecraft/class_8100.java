// Stand-in for Minecraft's WorldCreator (class_8100): the Create World screen's world name and registry layers.
package net.minecraft;

public class class_8100 {
	private class_7193 field_42219;

	public class_8100(class_7193 generatorOptionsHolder) {
		this.field_42219 = generatorOptionsHolder;
	}

	/**
	 * Fixed here; Minecraft returns the name typed on the screen.
	 */
	public String method_48715() {
		return "New World";
	}

	public class_7193 method_48728() {
		return this.field_42219;
	}

	public void method_48700(class_7193.class_7195 modifier) {
		this.field_42219 = this.field_42219.method_41866(modifier);
	}
}
