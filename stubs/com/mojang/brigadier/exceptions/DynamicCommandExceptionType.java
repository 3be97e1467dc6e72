// Stand-in for Brigadier's DynamicCommandExceptionType: an error whose message depends on one value.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;
import java.util.function.Function;

public record DynamicCommandExceptionType(Function<Object, Message> function) {
	public CommandSyntaxException createWithContext(StringReader reader, Object arg) {
		return new CommandSyntaxException(function.apply(arg), reader.getString(), reader.getCursor());
	}
}
