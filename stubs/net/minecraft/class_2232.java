// Stand-in for Minecraft's IdentifierArgumentType (class_2232): a command argument read as an identifier.
package net.minecraft;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;

public class class_2232 implements ArgumentType<class_2960> {
	private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid ID"));

	public static class_2232 method_9441() {
		return new class_2232();
	}

	public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, class_2960.class);
	}

	public class_2960 parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		// Takes everything up to the next space as the ID; Minecraft stops at the first character
		// an identifier cannot hold.
		while (reader.canRead() && reader.peek() != ' ') {
			reader.skip();
		}
		try {
			return class_2960.method_60654(reader.getString().substring(start, reader.getCursor()));
		} catch (IllegalArgumentException e) {
			reader.setCursor(start);
			throw INVALID.createWithContext(reader);
		}
	}
}
