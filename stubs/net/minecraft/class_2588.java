// Stand-in for Minecraft's TranslatableTextContent (class_2588): a language key with format arguments.
package net.minecraft;

import java.util.IllegalFormatException;

public final class class_2588 implements class_7417 {
	private final String key;
	private final Object[] args;

	public class_2588(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public String method_11022() {
		return this.key;
	}

	public Object[] method_11023() {
		return this.args;
	}

	public String asString() {
		try {
			// Arguments go through String.format here; Minecraft parses the text itself and
			// accepts only %s forms.
			return String.format(class_2477.method_10517().method_4679(this.key), this.args);
		} catch (IllegalFormatException e) {
			return this.key;
		}
	}
}
