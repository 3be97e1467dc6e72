// Stand-in for Minecraft's EntryListWidget (class_350): a scrolling column of equally tall entries; clicks on it go to its entries.
package net.minecraft;

import java.util.*;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
	protected final int field_22741;
	private final List<E> field_22739 = new ArrayList<>();
	private double field_22749;
	private E field_22751;

	public class_350(class_310 client, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.field_22741 = itemHeight;
	}

	@Override
	public List<E> method_25396() {
		return this.field_22739;
	}

	public E method_25334() {
		return this.field_22751;
	}

	public void method_25313(E entry) {
		this.field_22751 = entry;
	}

	protected int method_25321(E entry) {
		this.field_22739.add(entry);
		return this.field_22739.size() - 1;
	}

	public int method_25322() {
		return 220;
	}

	protected int method_25337(int index) {
		return this.method_46427() + 4 - (int) this.field_22749 + index * this.field_22741;
	}

	public double method_25341() {
		return this.field_22749;
	}

	public void method_25307(double amount) {
		int max = Math.max(0, this.field_22739.size() * this.field_22741 - this.field_22759 + 4);
		this.field_22749 = class_3532.method_15350(amount, 0.0D, max);
	}

	protected void method_25328(E entry) {
		int top = this.method_25337(this.field_22739.indexOf(entry));
		int above = top - this.method_46427() - 4 - this.field_22741;
		if (above < 0) {
			this.method_25307(this.field_22749 + above);
		}
		int below = this.method_46427() + this.field_22759 - top - 2 * this.field_22741;
		if (below < 0) {
			this.method_25307(this.field_22749 - below);
		}
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		int left = this.method_46426() + this.field_22758 / 2 - this.method_25322() / 2 + 2;
		// Every entry is drawn here, with no clipping to the list or skipping of rows scrolled out
		// of view as Minecraft does. The hovered flag comes from the entry's own check, which is
		// false by default.
		for (int i = 0; i < this.field_22739.size(); i++) {
			E entry = this.field_22739.get(i);
			entry.method_25343(context, i, this.method_25337(i), left, this.method_25322(), this.field_22741 - 4, mouseX, mouseY, entry.method_25405(mouseX, mouseY), delta);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Each entry is offered the click in turn, where Minecraft gives it only to the entry
		// under the pointer.
		return this.method_25405(mouseX, mouseY) && class_4069.super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		this.method_25307(this.field_22749 - verticalAmount * this.field_22741 / 2.0D);
		return true;
	}

	public abstract static class class_351<E extends class_351<E>> implements class_364 {
		public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
	}
}
