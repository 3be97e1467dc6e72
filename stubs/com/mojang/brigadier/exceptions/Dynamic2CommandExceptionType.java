// Stand-in for Brigadier's Dynamic2CommandExceptionType: an error whose message depends on two values.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;
import java.util.function.BiFunction;

public record Dynamic2CommandExceptionType(BiFunction<Object, Object, Message> function) {
	public CommandSyntaxException createWithContext(StringReader reader, Object a, Object b) {
		return new CommandSyntaxException(function.apply(a, b), reader.getString(), reader.getCursor());
	}
}
