// Stand-in for Minecraft's RegistryKey (class_5321): a registry id plus a value id.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_5321<T>(class_2960 registry, class_2960 value) {
	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
		// New key each call; Minecraft interns keys, so equal keys are one object.
		return new class_5321<>(registry.value, value);
	}

	public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
		return new class_5321<>(class_2960.method_60656("root"), registry);
	}

	public static <T> Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {
		return class_2960.field_25139.xmap(id -> method_29179(registry, id), class_5321::method_29177);
	}

	public class_2960 method_29177() {
		return this.value;
	}

	public String toString() {
		return "ResourceKey[" + this.registry + " / " + this.value + "]";
	}
}
