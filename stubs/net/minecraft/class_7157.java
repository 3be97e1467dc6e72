// Stand-in for Minecraft's CommandRegistryAccess (class_7157): the registries commands may read.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_7157 extends class_7225.class_7874 {
	/**
	 * Wraps the lookup unchanged, with no feature-flag filtering, unlike Minecraft's factory,
	 * which also takes the enabled features.
	 */
	static class_7157 method_46722(class_7225.class_7874 registries) {
		return new class_7157() {
			public Stream<class_5321<? extends class_2378<?>>> method_55282() {
				return registries.method_55282();
			}

			public <T> Optional<? extends class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry) {
				return registries.method_46759(registry);
			}
		};
	}
}
