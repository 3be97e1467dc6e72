// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that reacts to left clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
	protected int field_22758;
	protected int field_22759;
	private int field_22760;
	private int field_22761;
	protected class_2561 field_22754;
	public boolean field_22763 = true;
	public boolean field_22764 = true;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.field_22760 = x;
		this.field_22761 = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.field_22754 = message;
	}

	public int method_46426() {
		return this.field_22760;
	}

	public int method_46427() {
		return this.field_22761;
	}

	public void method_46421(int x) {
		this.field_22760 = x;
	}

	public void method_48229(int x, int y) {
		this.field_22760 = x;
		this.field_22761 = y;
	}

	public int method_25368() {
		return this.field_22758;
	}

	public int method_25364() {
		return this.field_22759;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (this.field_22764) {
			this.method_48579(context, mouseX, mouseY, delta);
		}
	}

	/**
	 * This draws nothing here, while in Minecraft it is abstract and each widget draws itself.
	 */
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public class_2561 method_25369() {
		return this.field_22754;
	}

	public void method_25355(class_2561 message) {
		this.field_22754 = message;
	}

	public void method_25348(double mouseX, double mouseY) {
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return this.field_22763 && this.field_22764 && mouseX >= this.field_22760 && mouseY >= this.field_22761 && mouseX < this.field_22760 + this.field_22758 && mouseY < this.field_22761 + this.field_22759;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button == 0 && this.method_25405(mouseX, mouseY)) {
			// No click sound plays before the click handler, unlike Minecraft.
			this.method_25348(mouseX, mouseY);
			return true;
		}
		return false;
	}
}
