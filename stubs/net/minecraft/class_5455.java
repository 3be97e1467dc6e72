// Stand-in for Minecraft's DynamicRegistryManager (class_5455): a set of registries found by registry key.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
	<E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> registry);

	default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> registry) {
		return this.<E>method_46759(registry).orElseThrow(() -> new IllegalStateException("Missing registry: " + registry));
	}

	interface class_6890 extends class_5455 {
	}

	final class class_6891 implements class_6890 {
		private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

		public class_6891(List<? extends class_2378<?>> registries) {
			registries.forEach(registry -> this.registries.put(registry.method_46765(), registry));
		}

		@SuppressWarnings("unchecked")
		public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> registry) {
			return Optional.ofNullable((class_2378<E>) this.registries.get(registry));
		}

		public Stream<class_5321<? extends class_2378<?>>> method_55282() {
			return this.registries.values().stream().map(class_2378::method_46765);
		}
	}
}
