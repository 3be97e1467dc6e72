// Stand-in for Brigadier's CommandSyntaxException: a command line that cannot run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * Keeps only the text; no type, input or cursor getters.
 */
public class CommandSyntaxException extends Exception {
	public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

	public CommandSyntaxException(Message message, String input, int cursor) {
		super(message.getString() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]",
				null, false, false);
	}
}
