// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server side of a player, running commands.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 implements class_2165 {
	private final MinecraftServer server;

	public class_3222(MinecraftServer server, class_3218 world, UUID uuid) {
		super(uuid);
		this.server = server;
	}

	public class_2168 method_64396() {
		return new class_2168(this, 0, this.server, this);
	}

	public void method_43496(class_2561 message) {
		// Prints to standard output; Minecraft sends it to the client.
		System.out.println("[CHAT] " + message.getString());
	}
}
