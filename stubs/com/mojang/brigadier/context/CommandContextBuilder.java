// Stand-in for Brigadier's CommandContextBuilder: what parsing has matched so far.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public class CommandContextBuilder<S> {
	private final S source;
	private final Map<String, Object> arguments = new LinkedHashMap<>();
	private final List<CommandNode<S>> nodes = new ArrayList<>();
	private Command<S> command;

	public CommandContextBuilder(S source) {
		this.source = source;
	}

	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source);
		copy.arguments.putAll(arguments);
		copy.nodes.addAll(nodes);
		copy.command = command;
		return copy;
	}

	public S getSource() {
		return source;
	}

	/**
	 * Takes the bare value, where Brigadier's withArgument takes a ParsedArgument carrying the
	 * value's string range.
	 */
	public void withArgument(String name, Object value) {
		arguments.put(name, value);
	}

	public void withNode(CommandNode<S> node) {
		nodes.add(node);
	}

	public void withCommand(Command<S> command) {
		this.command = command;
	}

	public Command<S> getCommand() {
		return command;
	}

	public List<CommandNode<S>> getNodes() {
		return nodes;
	}

	public CommandContext<S> build() {
		return new CommandContext<>(source, Map.copyOf(arguments));
	}
}
