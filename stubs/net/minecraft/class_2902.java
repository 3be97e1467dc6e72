// Stand-in for Minecraft's Heightmap (class_2902): the heightmap types and the blocks each one counts.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.function.Predicate;

public final class class_2902 {
	public enum class_2903 {
		field_13194("WORLD_SURFACE_WG", 0, s -> !s.method_26215()),
		field_13202("WORLD_SURFACE", 0, s -> !s.method_26215()),
		field_13195("OCEAN_FLOOR_WG", 1, class_2680::method_51366),
		field_13200("OCEAN_FLOOR", 1, class_2680::method_51366),
		field_13197("MOTION_BLOCKING", 2, s -> s.method_51366() || !s.method_26227().method_15769()),
		field_13203("MOTION_BLOCKING_NO_LEAVES", 3, s -> (s.method_51366() || !s.method_26227().method_15769()) && !s.method_26164(class_3481.field_15503));

		/**
		 * An unknown name throws NoSuchElementException here, where Minecraft's codec returns a
		 * decoding error.
		 */
		public static final Codec<class_2903> field_24772 = Codec.STRING.xmap(
			name -> Arrays.stream(values()).filter(type -> type.name.equals(name)).findFirst().orElseThrow(), type -> type.name);
		private final String name;
		final int slot;
		final Predicate<class_2680> predicate;

		class_2903(String name, int slot, Predicate<class_2680> predicate) {
			this.name = name;
			this.slot = slot;
			this.predicate = predicate;
		}
	}
}
