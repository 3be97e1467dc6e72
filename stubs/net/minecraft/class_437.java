// Stand-in for Minecraft's Screen (class_437): a title and child widgets getting mouse input; nothing is drawn.
package net.minecraft;

import java.util.*;

public abstract class class_437 implements class_4069, class_4068 {
	protected final class_2561 field_22785;
	private final List<class_364> field_22786 = new ArrayList<>();
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() {
		return this.field_22785;
	}

	@Override
	public List<? extends class_364> method_25396() {
		return this.field_22786;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.method_41843();
	}

	protected void method_25426() {
	}

	protected void method_41843() {
		this.field_22786.clear();
		this.method_25426();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Draws the children rather than a separate list of drawables as Minecraft does, and draws
		// no background.
		for (class_364 child : List.copyOf(this.field_22786)) {
			((class_4068) child).method_25394(context, mouseX, mouseY, delta);
		}
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	protected <T extends class_364 & class_4068> T method_37063(T child) {
		this.field_22786.add(child);
		return child;
	}
}
