// Stand-in for Minecraft's RegistryEntryLookup (class_7871): finds entries by key or tag.
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
	Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

	Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag);

	default class_6880.class_6883<T> method_46747(class_5321<T> key) {
		return this.method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
	}

	interface class_7872 {
		<T> Optional<? extends class_7871<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry);

		default <T> class_7871<T> method_46751(class_5321<? extends class_2378<? extends T>> registry) {
			return this.<T>method_46759(registry).orElseThrow(() -> new IllegalStateException("Registry " + registry.method_29177() + " not found"));
		}
	}
}
