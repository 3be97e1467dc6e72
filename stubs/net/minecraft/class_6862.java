// Stand-in for Minecraft's TagKey (class_6862): a registry key plus a tag id.
package net.minecraft;

import com.mojang.serialization.*;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
	public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_6862<>(registry, id);
	}

	public static <T> Codec<class_6862<T>> method_40093(class_5321<? extends class_2378<T>> registry) {
		return Codec.STRING.comapFlatMap(s -> s.startsWith("#")
				? class_2960.method_29186(s.substring(1)).map(id -> method_40092(registry, id))
				: DataResult.error(() -> "Not a tag id: " + s), tag -> "#" + tag.comp_327());
	}
}
