// Stand-in for Minecraft's IntegratedServerLoader (class_7196): creates and opens worlds under saves/, each described by its level.json. The mod's hook (a mixin in the real mod): the preset saved with the world and built into its registries.
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import java.io.*;
import java.nio.file.*;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;

public class class_7196 {
	private final class_310 field_37914;

	public class_7196(class_310 client) {
		this.field_37914 = client;
	}

	/**
	 * Writes the seed, world type and preset to level.json instead of Minecraft's level.dat, then
	 * opens the world at once.
	 */
	public void method_41889(String name, class_7225.class_7874 worldgen, class_2960 worldType, long seed) {
		Path directory = this.field_37914.field_1697.toPath().resolve("saves").resolve(name);
		JsonObject level = new JsonObject();
		level.addProperty("seed", seed);
		level.addProperty("worldType", worldType.toString());
		worldgen.method_46759(RTFRegistries.PRESET).flatMap(registry -> registry.method_46746(Preset.KEY))
				.ifPresent(preset -> level.add("preset", Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, preset.comp_349()).getOrThrow()));
		try {
			Files.createDirectories(directory);
			Files.writeString(directory.resolve("level.json"), level.toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.method_57784(name, () -> {
			throw new IllegalStateException("cannot open the new world " + name);
		});
	}

	public void method_57784(String name, Runnable onCancel) {
		Path directory = this.field_37914.field_1697.toPath().resolve("saves").resolve(name);
		JsonObject level;
		try {
			level = JsonParser.parseString(Files.readString(directory.resolve("level.json"))).getAsJsonObject();
		} catch (IOException | RuntimeException e) {
			onCancel.run();
			return;
		}
		class_5455.class_6890 builtin = class_7193.builtin().method_45689();
		class_7225.class_7874 worldgen = level.has("preset") ? Preset.DIRECT_CODEC.parse(JsonOps.INSTANCE, level.get("preset")).getOrThrow().buildPatch(builtin) : builtin;
		MinecraftServer server = new MinecraftServer(directory, worldgen, class_2960.method_60654(level.get("worldType").getAsString()), level.get("seed").getAsLong(), class_2170.class_5364.field_25421);
		server.start().join();
		// The player is always the offline UUID for the name Player, set at the overworld spawn,
		// where Minecraft uses the signed-in account.
		UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes());
		server.method_20493(() -> {
			class_3218 world = server.method_30002();
			class_3222 player = new class_3222(server, world, uuid);
			class_2338 spawn = world.method_43126();
			player.method_5808(spawn.method_10263() + 0.5D, spawn.method_10264(), spawn.method_10260() + 0.5D, 0.0F, 0.0F);
			server.method_3760().method_14570(player);
		}).join();
		this.field_37914.joinWorld(server, uuid);
	}
}
