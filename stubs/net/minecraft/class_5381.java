// Stand-in for Minecraft's RegistryElementCodec (class_5381): a registry entry written as its id, or inline.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

public record class_5381<E>(class_5321<? extends class_2378<E>> registry, Codec<E> elementCodec) implements Codec<class_6880<E>> {
	public static <E> class_5381<E> method_29749(class_5321<? extends class_2378<E>> registry, Codec<E> elementCodec) {
		return new class_5381<>(registry, elementCodec);
	}

	public <T> DataResult<T> encode(class_6880<E> entry, DynamicOps<T> ops, T prefix) {
		// Writes the id whenever the entry has a key; Minecraft writes ids only through registry
		// ops.
		return entry.method_40230().map(key -> class_2960.field_25139.encode(key.method_29177(), ops, prefix)).orElseGet(() -> this.elementCodec.encode(entry.comp_349(), ops, prefix));
	}

	public <T> DataResult<Pair<class_6880<E>, T>> decode(DynamicOps<T> ops, T input) {
		if (class_2960.field_25139.decode(ops, input).result().isPresent()) {
			return class_6899.method_40400(this.registry).decode(ops, input);
		}
		return this.elementCodec.decode(ops, input).map(pair -> Pair.of(class_6880.method_40223(pair.getFirst()), pair.getSecond()));
	}
}
