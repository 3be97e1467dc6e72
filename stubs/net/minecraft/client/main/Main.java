// Stand-in for Minecraft's client main (net.minecraft.client.main.Main): runs the Fabric entrypoints, then the client.
package net.minecraft.client.main;

import java.io.File;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class Main {
	public static void main(String[] args) {
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		// Ignores all arguments, so the game directory is always the working directory.
		class_310 client = new class_310(new File("").getAbsoluteFile());
		client.method_1507(new class_442());
		client.method_1514();
		System.exit(0);
	}
}
