// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with which permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(class_2165 output, int level, MinecraftServer server, class_1297 entity) {
	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public class_2168 method_9206(int level) {
		return new class_2168(this.output, level, this.server, this.entity);
	}

	public MinecraftServer method_9211() {
		return this.server;
	}

	public class_1297 method_9228() {
		return this.entity;
	}

	/**
	 * broadcastToOps is ignored here; in Minecraft, true also sends the feedback to other
	 * operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		this.output.method_43496(feedback.get());
	}

	public void method_9213(class_2561 message) {
		this.output.method_43496(message);
	}
}
