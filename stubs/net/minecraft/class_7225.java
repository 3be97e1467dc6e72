// Stand-in for Minecraft's RegistryWrapper (class_7225): a lookup that can also list its entries.
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
	Stream<class_6880.class_6883<T>> method_42017();

	interface class_7226<T> extends class_7225<T> {
		class_5321<? extends class_2378<? extends T>> method_46765();
	}

	interface class_7874 extends class_7871.class_7872 {
		Stream<class_5321<? extends class_2378<?>>> method_55282();

		<T> Optional<? extends class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry);

		default <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registry) {
			return (class_7226<T>) this.<T>method_46751(registry);
		}

		default <V> class_6903<V> method_57093(DynamicOps<V> ops) {
			return new class_6903<>(ops, this);
		}

		/**
		 * Each wrapper must be a registry here or the cast fails, while Minecraft's version
		 * accepts any wrapper.
		 */
		static class_7874 method_46761(Stream<class_7226<?>> wrappers) {
			return new class_5455.class_6891(wrappers.<class_2378<?>>map(wrapper -> (class_2378<?>) wrapper).toList());
		}
	}
}
