// Stand-in for Minecraft's RegistryFixedCodec (class_6899): a registry entry written and read as its id only.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.Optional;
import java.util.function.Function;

public record class_6899<E>(class_5321<? extends class_2378<E>> registry) implements Codec<class_6880<E>> {
	public static <E> class_6899<E> method_40400(class_5321<? extends class_2378<E>> registry) {
		return new class_6899<>(registry);
	}

	static <E, T, R> DataResult<R> lookup(DynamicOps<T> ops, class_5321<? extends class_2378<E>> registry, Function<class_7871<E>, Optional<R>> find, String missing) {
		if (!(ops instanceof class_6903<T> registryOps)) {
			return DataResult.error(() -> "Can't access registry " + registry.method_29177());
		}
		return registryOps.<E>method_46634(registry).flatMap(find).map(DataResult::success).orElseGet(() -> DataResult.error(() -> missing));
	}

	/**
	 * Encodes a key under any ops here, while the game needs registry ops and checks that the
	 * entry belongs to their registry.
	 */
	public <T> DataResult<T> encode(class_6880<E> entry, DynamicOps<T> ops, T prefix) {
		return entry.method_40230().map(key -> class_2960.field_25139.encode(key.method_29177(), ops, prefix))
				.orElseGet(() -> DataResult.error(() -> "Elements from registry " + this.registry.method_29177() + " can't be serialized to a value"));
	}

	public <T> DataResult<Pair<class_6880<E>, T>> decode(DynamicOps<T> ops, T input) {
		return class_2960.field_25139.decode(ops, input).flatMap(id -> {
			class_5321<E> key = class_5321.method_29179(this.registry, id.getFirst());
			return lookup(ops, this.registry, lookup -> lookup.method_46746(key), "Failed to get element " + key).map(entry -> Pair.of(entry, id.getSecond()));
		});
	}
}
