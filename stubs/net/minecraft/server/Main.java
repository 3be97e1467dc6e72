// Stand-in for Minecraft's dedicated server main (net.minecraft.server.Main): server.properties, mods, console commands.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.slf4j.*;

public final class Main {
	private static final Logger LOGGER = LoggerFactory.getLogger("Main");

	public static void main(String[] args) throws IOException {
		Properties properties = new Properties();
		// A missing server.properties throws here, while Minecraft's server writes a default one
		// instead.
		try (Reader reader = Files.newBufferedReader(Path.of("server.properties"))) {
			properties.load(reader);
		}
		String seedText = properties.getProperty("level-seed", "").trim();
		// A non-numeric seed throws here, while Minecraft hashes the text instead.
		long seed = seedText.isEmpty() ? new Random().nextLong() : Long.parseLong(seedText);
		class_2960 levelType = class_2960.method_60654(properties.getProperty("level-type", "minecraft:normal").trim());
		LOGGER.info("Starting minecraft server (world type {}, seed {})", levelType, seed);
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		MinecraftServer server = new MinecraftServer(Path.of("").toAbsolutePath(), class_7887.method_46817(), levelType, seed, class_2170.class_5364.field_25420);
		server.start();
		LOGGER.info("Done! For help, type \"help\"");
		class_2168 console = server.method_3739();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String command = line;
			server.execute(() -> server.method_3734().method_44252(console, command));
		}
		server.method_3747(true);
		System.exit(0);
	}
}
