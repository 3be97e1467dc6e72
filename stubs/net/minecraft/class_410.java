// Stand-in for Minecraft's ConfirmScreen (class_410): a question screen; the stand-in client never opens one.
package net.minecraft;

public class class_410 extends class_437 {
	public class_410(class_2561 title) {
		super(title);
	}
}
