// Stand-in for Minecraft's WorldAccess (class_1936, with the members of WorldView, BlockView and ModifiableWorld): a world that can be read and written.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_5539 {
	class_2680 method_8320(class_2338 pos);

	boolean method_8652(class_2338 pos, class_2680 state, int flags);

	class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create);

	int method_8624(class_2902.class_2903 type, int x, int z);

	class_6880<class_1959> method_22387(int biomeX, int biomeY, int biomeZ);

	class_6880<class_1959> method_23753(class_2338 pos);

	int method_8615();

	class_2874 method_8597();

	class_5455 method_30349();

	MinecraftServer method_8503();
}
