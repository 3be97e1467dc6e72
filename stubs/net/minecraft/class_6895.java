// Stand-in for Minecraft's RegistryCodecs (class_6895): codecs of entry lists, written as "#tag", one entry or a list.
package net.minecraft;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.List;

public final class class_6895 {
	public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registry) {
		Codec<class_6880<E>> entry = class_6899.method_40400(registry);
		Codec<class_6885<E>> direct = Codec.either(entry.listOf(), entry).xmap(
				either -> class_6885.method_40242(either.map(list -> list, List::of)),
				list -> list.entries.size() == 1 ? Either.right(list.entries.get(0)) : Either.left(list.entries));
		Codec<class_6862<E>> tag = class_6862.method_40093(registry);
		return new Codec<>() {
			public <T> DataResult<T> encode(class_6885<E> list, DynamicOps<T> ops, T prefix) {
				return list instanceof class_6885.class_6888<E> named ? tag.encode(named.tag, ops, prefix) : direct.encode(list, ops, prefix);
			}

			public <T> DataResult<Pair<class_6885<E>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<class_6862<E>, T>> tagged = tag.decode(ops, input);
				if (tagged.result().isEmpty()) {
					return direct.decode(ops, input);
				}
				class_6862<E> key = tagged.result().get().getFirst();
				return class_6899.lookup(ops, registry, lookup -> lookup.method_46733(key), "Missing tag " + key).map(named -> Pair.of(named, input));
			}
		};
	}
}
