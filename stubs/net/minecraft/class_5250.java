// Stand-in for Minecraft's MutableText (class_5250): a text that text can be appended to.
package net.minecraft;

public final class class_5250 implements class_2561 {
	private final class_7417 content;
	private String appended = "";

	class_5250(class_7417 content) {
		this.content = content;
	}

	public class_5250 method_27693(String text) {
		this.appended += text;
		return this;
	}

	public class_7417 method_10851() {
		return this.content;
	}

	public String getString() {
		return this.content.asString() + this.appended;
	}

	public String toString() {
		return this.getString();
	}
}
