// Stand-in for Minecraft's IntegratedServer (class_1132): the client's own server for a world under saves/.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
	public class_1132(Path runDirectory, class_7225.class_7874 worldgen, class_2960 worldPreset, long seed) {
		super(runDirectory, worldgen, worldPreset, seed, class_2170.class_5364.field_25421);
	}

	@Override
	public boolean method_3816() {
		return false;
	}
}
