// Stand-in for Minecraft's I18n (class_1074): client-side translation through the language files.
package net.minecraft;

public final class class_1074 {
	public static String method_4662(String key, Object... args) {
		return class_2561.method_43469(key, args).getString();
	}
}
