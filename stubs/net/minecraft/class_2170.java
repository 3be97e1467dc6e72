// Stand-in for Minecraft's CommandManager (class_2170): the command dispatcher with the few host commands the tests use.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Locale;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public class_2170(class_5364 environment, class_7157 registries) {
		// These host commands only send their feedback text and change nothing in the world,
		// unlike Minecraft's commands of the same names.
		this.host("gamemode", method_9247("spectator").executes(ctx -> feedback(ctx.getSource(), "Set own game mode to Spectator Mode")));
		this.host("time", method_9247("set").then(method_9244("time", IntegerArgumentType.integer(0))
				.executes(ctx -> feedback(ctx.getSource(), "Set the time to " + IntegerArgumentType.getInteger(ctx, "time")))));
		this.host("weather", method_9247("clear").executes(ctx -> feedback(ctx.getSource(), "Set the weather to clear")));
		this.host("gamerule", method_9247("doDaylightCycle").then(method_9244("value", StringArgumentType.word())
				.executes(ctx -> feedback(ctx.getSource(), "Gamerule doDaylightCycle is now set to: " + StringArgumentType.getString(ctx, "value")))));
		// Teleport needs all five of x, y, z, yaw and pitch, split on spaces, with only ~ relative
		// values; Minecraft also accepts just x y z and ^ local coordinates.
		this.host("tp", method_9247("@s").then(method_9244("location", StringArgumentType.greedyString())
				.executes(ctx -> teleport(ctx.getSource(), StringArgumentType.getString(ctx, "location")))));
		CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, registries, environment);
	}

	public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	/**
	 * A leading slash is not stripped here, unlike Minecraft, and errors come back as plain text.
	 */
	public void method_44252(class_2168 source, String command) {
		try {
			this.dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.method_9213(class_2561.method_43470(e.getMessage()));
		} catch (RuntimeException e) {
			source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
		}
	}

	private void host(String name, ArgumentBuilder<class_2168, ?> arguments) {
		this.dispatcher.register(method_9247(name).requires(s -> s.method_9259(2)).then(arguments));
	}

	private static int feedback(class_2168 source, String message) {
		source.method_9226(() -> class_2561.method_43470(message), true);
		return 1;
	}

	private static int teleport(class_2168 source, String location) {
		String[] args = location.split(" ");
		class_1297 entity = source.method_9228();
		double x = coordinate(args[0], entity.method_23317());
		double y = coordinate(args[1], entity.method_23318());
		double z = coordinate(args[2], entity.method_23321());
		entity.method_5808(x, y, z, (float) coordinate(args[3], entity.method_36454()), (float) coordinate(args[4], entity.method_36455()));
		return feedback(source, String.format(Locale.ROOT, "Teleported %s to %f, %f, %f", entity.method_5667(), x, y, z));
	}

	private static double coordinate(String arg, double current) {
		return arg.startsWith("~") ? current + (arg.length() > 1 ? Double.parseDouble(arg.substring(1)) : 0) : Double.parseDouble(arg);
	}

	public enum class_5364 {
		field_25420, field_25421
	}
}
