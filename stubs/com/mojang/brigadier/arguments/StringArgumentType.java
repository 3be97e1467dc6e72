// Stand-in for Brigadier's StringArgumentType: one unquoted word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

/**
 * Only word and greedy kinds; Brigadier's quotable string() phrase is absent here.
 */
public record StringArgumentType(boolean greedy) implements ArgumentType<String> {
	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	public String parse(StringReader reader) {
		if (!greedy) return reader.readUnquotedString();
		String text = reader.getString().substring(reader.getCursor());
		reader.setCursor(reader.getTotalLength());
		return text;
	}
}
