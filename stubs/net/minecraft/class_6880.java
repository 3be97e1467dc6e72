// Stand-in for Minecraft's RegistryEntry (class_6880): a direct value or a registered reference.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> method_40230();

	default boolean method_40225(class_5321<T> key) {
		return this.method_40230().filter(key::equals).isPresent();
	}

	default String method_55840() {
		return this.method_40230().map(key -> key.method_29177().toString()).orElse("[unregistered]");
	}

	static <T> class_6880<T> method_40223(T value) {
		return new class_6881<>(value);
	}

	record class_6881<T>(T comp_349) implements class_6880<T> {
		public Optional<class_5321<T>> method_40230() {
			return Optional.empty();
		}
	}

	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		T value;

		class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public class_5321<T> method_40237() {
			return this.key;
		}

		/**
		 * Returns the field even when it is unset, while the game's reference throws if its value
		 * is unbound.
		 */
		public T comp_349() {
			return this.value;
		}

		public Optional<class_5321<T>> method_40230() {
			return Optional.of(this.key);
		}
	}
}
