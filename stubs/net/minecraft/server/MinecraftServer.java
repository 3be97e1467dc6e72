// Stand-in for Minecraft's MinecraftServer, the dedicated and the integrated one: worlds, registry layers, commands and the server thread. The mod's hook (a mixin in the real mod): the default preset patched in for the mod's level type.
package net.minecraft.server;

import com.mojang.serialization.Lifecycle;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;
import net.minecraft.*;
import org.slf4j.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;
import telrero.reterraforged.registries.RTFRegistries;

public class MinecraftServer implements class_2165, Executor {
	private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
	private final Path runDirectory;
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
	private final class_3324 playerManager = new class_3324();
	private final Thread thread = new Thread(this::runServer, "Server thread");
	private boolean running = true;
	private final class_2170 commandManager;
	private class_7780<class_7659> registries;

	public MinecraftServer(Path runDirectory, class_7225.class_7874 worldgen, class_2960 worldPreset, long seed, class_2170.class_5364 environment) {
		this.runDirectory = runDirectory;
		this.createWorlds((class_5455.class_6890) worldgen, worldPreset, seed);
		this.commandManager = new class_2170(environment, class_7157.method_46722(this.registries.method_45926()));
	}

	public CompletableFuture<Void> start() {
		this.thread.start();
		return CompletableFuture.completedFuture(null);
	}

	/**
	 * Only runs queued tasks, with no tick loop, so worlds never tick as they do in Minecraft.
	 */
	private void runServer() {
		while (this.running) {
			try {
				this.tasks.take().run();
			} catch (Throwable t) {
				LOGGER.error("Error executing task on Server", t);
			}
		}
	}

	private void createWorlds(class_5455.class_6890 all, class_2960 worldPreset, long seed) {
		if (worldPreset.method_12836().equals(RTFCommon.MOD_ID) && all.method_30530(RTFRegistries.PRESET).method_42017().findAny().isEmpty()) {
			all = (class_5455.class_6890) Presets.makeDefault().buildPatch(class_7659.method_45139().method_45930(class_7659.field_39972, all).method_45926());
		}
		class_5455.class_6890 worldgen = all;
		class_2378<class_5363> dimensions = all.<class_5363>method_46759(class_7924.field_41224).orElseGet(() -> {
			class_7145 preset = Objects.requireNonNull(worldgen.<class_7145>method_30530(class_7924.field_41250).method_63535(worldPreset), "Unknown world type");
			class_2370<class_5363> registry = new class_2370<>(class_7924.field_41224, Lifecycle.stable());
			preset.method_41584().ifPresent(overworld -> registry.method_10272(class_5363.field_25412, overworld, class_9248.field_49136));
			return registry;
		});
		class_5455.class_6890 worldgenLayer = new class_5455.class_6891(all.method_55282().filter(key -> !key.equals(class_7924.field_41224)).<class_2378<?>>map(all::method_30530).toList());
		this.registries = class_7659.method_45139().method_45930(class_7659.field_39972, worldgenLayer)
				.method_45930(class_7659.field_39973, new class_5455.class_6891(List.of(dimensions)));
		dimensions.method_42017().forEach(ref -> {
			class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, ref.method_40237().method_29177());
			this.worlds.put(key, new class_3218(this, key, ref.comp_349(), seed));
		});
	}

	public Path method_3831() {
		return this.runDirectory;
	}

	public class_7780<class_7659> method_46221() {
		return this.registries;
	}

	public class_3218 method_30002() {
		return this.worlds.get(class_1937.field_25179);
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return this.worlds.get(key);
	}

	public class_2170 method_3734() {
		return this.commandManager;
	}

	public class_3324 method_3760() {
		return this.playerManager;
	}

	public class_2168 method_3739() {
		return new class_2168(this, 4, this, null);
	}

	public void method_43496(class_2561 message) {
		// Prints to standard output, while Minecraft's server logs the message through its logger.
		System.out.println(message.getString());
	}

	public boolean method_18854() {
		return Thread.currentThread() == this.thread;
	}

	public void execute(Runnable task) {
		if (this.method_18854()) {
			task.run();
		} else {
			this.tasks.add(task);
		}
	}

	public <V> CompletableFuture<V> method_5385(Supplier<V> task) {
		return CompletableFuture.supplyAsync(task, this);
	}

	public CompletableFuture<Void> method_20493(Runnable task) {
		return CompletableFuture.runAsync(task, this);
	}

	/**
	 * Nothing is saved on stop, unlike Minecraft's shutdown, which saves players and worlds.
	 */
	public void method_3747(boolean waitForShutdown) {
		this.execute(() -> this.running = false);
		if (waitForShutdown && !this.method_18854()) {
			try {
				this.thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
