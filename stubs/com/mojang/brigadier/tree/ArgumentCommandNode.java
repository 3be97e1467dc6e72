// Stand-in for Brigadier's ArgumentCommandNode: a node that parses a named argument with its type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final String name;
	private final ArgumentType<T> type;

	public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
		context.withArgument(name, type.parse(reader));
		context.withNode(this);
	}
}
