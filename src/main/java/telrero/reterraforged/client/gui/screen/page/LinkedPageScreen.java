/*
 * Shows one Page at a time in a WidgetList and moves along the page chain with previous and next
 * buttons. Every run of method_25426 builds a fresh list, lets the current page fill it, and adds
 * the three buttons. open closes the current page, which saves its scroll offset, swaps in the new
 * page and calls method_41843. Subclasses must set page before method_25426 runs, and they supply
 * done.
 */
package telrero.reterraforged.client.gui.screen.page;

import net.minecraft.*;
import telrero.reterraforged.client.gui.widget.WidgetList;

public abstract class LinkedPageScreen extends class_437 {
	public class_4185 nextButton, previousButton, doneButton;
	protected Page page;

	protected LinkedPageScreen(class_2561 title) {
		super(title);
	}

	public Page getCurrentPage() {
		return this.page;
	}

	protected abstract void done();

	@Override
	protected void method_25426() {
		// The list starts at y 24 and is h - 56 tall, so it ends 32 pixels above the bottom edge.
		// The button row sits below it at h - 26.
		int w = this.field_22789, h = this.field_22790;
		WidgetList<class_339> list = new WidgetList<>(this.field_22787, 0, 24, w / 2, h - 56, 25);
		this.page.init(list);
		this.method_37063(list);
		this.previousButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("<<"), b -> this.open(this.page.previous)).method_46434(w / 2 - 155, h - 26, 50, 20).method_46431());
		this.nextButton = this.method_37063(class_4185.method_46430(class_2561.method_43470(">>"), b -> this.open(this.page.next())).method_46434(w / 2 - 100, h - 26, 50, 20).method_46431());
		this.doneButton = this.method_37063(class_4185.method_46430(class_5244.field_24334, b -> this.done()).method_46434(w / 2 + 5, h - 26, 150, 20).method_46431());
		// Each button is disabled at its end of the chain. For next, the page's hasNext decides,
		// and a subclass can return true even when the next field is null.
		this.previousButton.field_22763 = this.page.previous != null;
		this.nextButton.field_22763 = this.page.hasNext();
	}

	/**
	 * A null target is ignored, so the current page stays open and keeps its list.
	 */
	private void open(Page page) {
		if (page != null) {
			this.page.close();
			this.page = page;
			this.method_41843();
		}
	}
}
