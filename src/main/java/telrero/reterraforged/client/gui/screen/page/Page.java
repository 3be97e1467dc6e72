/*
 * A node in a doubly linked chain of pages. It fills a WidgetList on demand and keeps its scroll
 * offset between visits. init stores the list and restores the saved offset; close copies the live
 * offset back and drops the list. close therefore needs a prior init.
 */
package telrero.reterraforged.client.gui.screen.page;

import java.util.List;
import net.minecraft.class_339;
import telrero.reterraforged.client.gui.widget.WidgetList;

public abstract class Page {
	Page previous, next;
	private WidgetList<class_339> list;
	private double scroll;

	/**
	 * Links neighbours in list order. The first page's previous and the last page's next are left
	 * as they were. A list of zero or one pages links nothing.
	 */
	public static void link(List<? extends Page> pages) {
		for (int i = 1; i < pages.size(); i++) {
			pages.get(i - 1).next = pages.get(i);
			pages.get(i).previous = pages.get(i - 1);
		}
	}

	public double getScroll() {
		// While the page is shown, the live list offset is returned; otherwise the value saved by
		// close.
		return this.list != null ? this.list.method_25341() : this.scroll;
	}

	protected Page next() {
		return this.next;
	}

	protected boolean hasNext() {
		return this.next != null;
	}

	protected abstract void addWidgets(WidgetList<class_339> list, int width);

	void init(WidgetList<class_339> list) {
		this.list = list;
		this.addWidgets(list, list.method_25322());
		list.method_25307(this.scroll);
	}

	void close() {
		this.scroll = this.list.method_25341();
		this.list = null;
	}
}
