// Stand-in for Minecraft's ElementListWidget (class_4265): an entry list whose entries hold child widgets.
package net.minecraft;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		super(client, width, height, y, itemHeight);
	}

	public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {
	}
}
