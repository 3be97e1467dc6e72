// Stand-in for Brigadier's BuiltInExceptions, with the messages the game's console shows.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Each call builds a new type, where Brigadier returns one shared instance per kind.
 */
public class BuiltInExceptions {
	public Dynamic2CommandExceptionType integerTooLow() {
		return new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Integer must not be less than " + min + ", found " + found));
	}

	public Dynamic2CommandExceptionType integerTooHigh() {
		return new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Integer must not be more than " + max + ", found " + found));
	}

	public DynamicCommandExceptionType literalIncorrect() {
		return new DynamicCommandExceptionType(expected -> new LiteralMessage("Expected literal " + expected));
	}

	public SimpleCommandExceptionType readerExpectedInt() {
		return new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
	}

	public DynamicCommandExceptionType readerInvalidInt() {
		return new DynamicCommandExceptionType(value -> new LiteralMessage("Invalid integer '" + value + "'"));
	}

	/**
	 * Brigadier itself says just "Unknown command"; this text is the game's.
	 */
	public SimpleCommandExceptionType dispatcherUnknownCommand() {
		return new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
	}

	public SimpleCommandExceptionType dispatcherUnknownArgument() {
		return new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
	}

	public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
		return new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
	}
}
