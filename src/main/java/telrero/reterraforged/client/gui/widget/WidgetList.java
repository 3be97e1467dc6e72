/*
 * A scrolling list in which each entry wraps exactly one widget. The entry moves its widget to the
 * row's position and draws it each time the row renders. select and reveal find an entry by the
 * identity of its widget.
 */
package telrero.reterraforged.client.gui.widget;

import java.util.List;
import net.minecraft.*;

public class WidgetList<T extends class_339> extends class_4265<WidgetList.Entry<T>> {
	public WidgetList(class_310 client, int x, int y, int width, int height, int itemHeight) {
		// Arguments go to the superclass as width, height, y, itemHeight, in an order that differs
		// from this constructor's; x is applied afterwards through method_46421.
		super(client, width, height, y, itemHeight);
		this.method_46421(x);
	}

	public void add(T widget) {
		this.method_25321(new Entry<>(widget));
	}

	@Override
	public int method_25322() {
		// Twelve less than method_25368. Page.init passes this width to addWidgets, so widgets are
		// sized to it.
		return this.method_25368() - 12;
	}

	public void select(T widget) {
		this.method_25313(this.entry(widget));
	}

	public void reveal(T widget) {
		this.method_25328(this.entry(widget));
	}

	private Entry<T> entry(T widget) {
		// Matches by reference, not equals. It throws NoSuchElementException if the widget was
		// never added.
		return this.method_25396().stream().filter(e -> e.widget == widget).findFirst().orElseThrow();
	}

	public static class Entry<T extends class_339> extends class_4265.class_4266<Entry<T>> {
		private final T widget;

		Entry(T widget) {
			this.widget = widget;
		}

		public T getWidget() {
			return this.widget;
		}

		@Override
		public List<T> method_25396() {
			return List.of(this.widget);
		}

		@Override
		public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
			// Widgets are created at (0, 0) and repositioned to their row just before each draw.
			this.widget.method_48229(x, y);
			this.widget.method_25394(context, mouseX, mouseY, tickDelta);
		}
	}
}
