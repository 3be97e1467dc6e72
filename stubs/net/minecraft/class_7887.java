// Stand-in for Minecraft's BuiltinRegistries (class_7887): builds the stand-in's own worldgen content, then the data packs' entries
// (data/<namespace>/<registry path>/*.json in class path directories, as mods ship them).
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;

public final class class_7887 {
	/**
	 * Unlike Minecraft's, this also reads data-pack JSON from the class path into the same
	 * registries, so one lookup serves both built-in and loaded content.
	 */
	public static class_7225.class_7874 method_46817() {
		Map<class_5321<?>, class_2370<?>> registries = new LinkedHashMap<>();
		for (class_7655.class_7657<?> entry : DynamicRegistries.getDynamicRegistries()) {
			registries.put(entry.comp_985(), new class_2370<>(entry.comp_985(), Lifecycle.stable()));
		}
		run(registries, class_7924.field_41241, class_7231::method_42043);
		run(registries, class_7924.field_41243, class_5284::method_31111);
		run(registries, class_7924.field_41236, class_5504::method_40363);
		run(registries, class_7924.field_41239, class_6803::method_39702);
		run(registries, class_7924.field_41245, class_6817::method_39735);
		run(registries, class_7924.field_41246, class_5470::method_38569);
		run(registries, class_7924.field_41248, class_7072::method_41182);
		run(registries, class_7924.field_41250, class_5317::method_41593);
		class_5455.class_6891 all = new class_5455.class_6891(List.copyOf(registries.values()));
		try {
			// entries may name entries that a later file or registry adds, as the host's loader allows
			class_6903<JsonElement> ops = new class_6903<>(JsonOps.INSTANCE, new class_7871.class_7872() {
				public <S> Optional<class_7871<S>> method_46759(class_5321<? extends class_2378<? extends S>> key) {
					return registries.containsKey(key) ? Optional.of(lookup(registries, key)) : Optional.empty();
				}
			});
			for (URL root : Collections.list(class_7887.class.getClassLoader().getResources("data"))) {
				try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
					for (Path namespace : namespaces.toList()) {
						for (class_7655.class_7657<?> entry : DynamicRegistries.getDynamicRegistries()) {
							load(namespace, entry, registries.get(entry.comp_985()), ops);
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("cannot read the data packs", e);
		}
		// Returned without checking for referenced keys that never got a value, which Minecraft's
		// registry builder and loader reject with an exception.
		return all;
	}

	@SuppressWarnings("unchecked")
	private static <T> void load(Path namespace, class_7655.class_7657<T> entry, class_2370<?> registry, DynamicOps<JsonElement> ops) throws IOException {
		class_2960 id = entry.comp_985().method_29177();
		Path dir = namespace.resolve(id.method_12836().equals("minecraft") ? id.method_12832() : id.method_12836() + "/" + id.method_12832());
		if (!Files.isDirectory(dir)) {
			return;
		}
		try (Stream<Path> files = Files.walk(dir)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
				String name = dir.relativize(file).toString().replace(File.separatorChar, '/');
				try (Reader reader = Files.newBufferedReader(file)) {
					T value = entry.comp_986().parse(ops, JsonParser.parseReader(reader)).getOrThrow();
					((class_2370<T>) registry).method_10272(class_5321.method_29179(entry.comp_985(),
							class_2960.method_60655(namespace.getFileName().toString(), name.substring(0, name.length() - 5))), value, class_9248.field_49136);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void run(Map<class_5321<?>, class_2370<?>> registries, class_5321<? extends class_2378<T>> key, Consumer<class_7891<T>> bootstrap) {
		class_2370<T> registry = (class_2370<T>) registries.get(key);
		bootstrap.accept(new class_7891<>() {
			public class_6880.class_6883<T> method_46838(class_5321<T> entry, T value) {
				return registry.method_10272(entry, value, class_9248.field_49136);
			}

			public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> other) {
				return lookup(registries, other);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <S> class_7871<S> lookup(Map<class_5321<?>, class_2370<?>> registries, class_5321<? extends class_2378<? extends S>> other) {
		class_2370<S> target = (class_2370<S>) registries.get(other);
		return new class_7871<>() {
			public Optional<class_6880.class_6883<S>> method_46746(class_5321<S> entry) {
				return Optional.of(target.method_44298(entry));
			}

			public Optional<class_6885.class_6888<S>> method_46733(class_6862<S> tag) {
				return target.method_46733(tag);
			}
		};
	}
}
