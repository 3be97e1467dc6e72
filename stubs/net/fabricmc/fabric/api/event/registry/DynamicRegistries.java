// Stand-in for Fabric API's DynamicRegistries: data-driven registries added by mods, listed after the host's.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.*;

public final class DynamicRegistries {
	private static final List<class_7655.class_7657<?>> ALL = new ArrayList<>(class_7655.field_39968);

	public static List<class_7655.class_7657<?>> getDynamicRegistries() {
		return List.copyOf(ALL);
	}

	public static <T> void register(class_5321<? extends class_2378<T>> key, Codec<T> codec) {
		ALL.add(new class_7655.class_7657<>(key, codec));
	}

	/**
	 * Nothing is synced to clients here, unlike Fabric API.
	 */
	public static <T> void registerSynced(class_5321<? extends class_2378<T>> key, Codec<T> codec) {
		register(key, codec);
	}
}
