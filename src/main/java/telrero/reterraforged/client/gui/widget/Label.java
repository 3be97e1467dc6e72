/*
 * A 20-pixel-high text row with field_22763 cleared, the same flag LinkedPageScreen clears on
 * buttons at the ends of the chain.
 */
package telrero.reterraforged.client.gui.widget;

import net.minecraft.*;

public class Label extends class_339 {
	public Label(int width, class_2561 text) {
		super(0, 0, width, 20, text);
		this.field_22763 = false;
	}
}
