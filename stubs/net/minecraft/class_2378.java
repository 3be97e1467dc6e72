// Stand-in for Minecraft's Registry (class_2378): the members this project calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.stream.*;

public interface class_2378<T> extends class_7225.class_7226<T>, Iterable<T> {
	class_5321<? extends class_2378<T>> method_46765();

	class_2960 method_10221(T value);

	T method_29107(class_5321<T> key);

	T method_63535(class_2960 id);

	Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

	class_6880<T> method_47983(T value);

	Codec<T> method_39673();

	default Stream<T> method_10220() {
		return StreamSupport.stream(this.spliterator(), false);
	}

	/**
	 * Only registries of class_2370 can be written here; Minecraft's accepts any mutable registry.
	 */
	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		((class_2370<V>) registry).method_10272(class_5321.method_29179(registry.method_46765(), id), entry, class_9248.field_49136);
		return entry;
	}
}
