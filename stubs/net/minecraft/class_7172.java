// Stand-in for Minecraft's SimpleOption (class_7172): an option's value.
package net.minecraft;

public final class class_7172<T> {
	private T field_37868;

	public class_7172(T value) {
		this.field_37868 = value;
	}

	/**
	 * No validation or change callback here.
	 */
	public void method_41748(T value) {
		this.field_37868 = value;
	}
}
