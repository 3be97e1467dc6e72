// Stand-in for Minecraft's MinecraftDedicatedServer (class_3176): a server on the host's built-in worldgen registries.
package net.minecraft.server.dedicated;

import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class class_3176 extends MinecraftServer {
	public class_3176(Path runDirectory, class_2960 levelType, long seed) {
		super(runDirectory, class_7887.method_46817(), levelType, seed, class_2170.class_5364.field_25420);
	}

	public boolean method_3816() {
		return true;
	}
}
