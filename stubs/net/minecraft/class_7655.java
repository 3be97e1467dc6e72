// Stand-in for Minecraft's RegistryLoader (class_7655): the data-driven registries of the stand-in and their codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

public final class class_7655 {
	/**
	 * Lists only nine worldgen registries, while Minecraft's list also holds chat types, damage
	 * types and many more.
	 */
	public static final List<class_7657<?>> field_39968 = List.of(
			new class_7657<>(class_7924.field_41241, class_2874.field_24757),
			new class_7657<>(class_7924.field_41236, class_1959.field_25819),
			new class_7657<>(class_7924.field_41239, class_2975.field_25833),
			new class_7657<>(class_7924.field_41245, class_6796.field_35729),
			new class_7657<>(class_7924.field_41246, class_3195.field_37744),
			new class_7657<>(class_7924.field_41248, class_7059.field_37195),
			new class_7657<>(class_7924.field_41240, class_6910.field_37057),
			new class_7657<>(class_7924.field_41243, class_5284.field_24780),
			new class_7657<>(class_7924.field_41250, class_7145.field_37725));
	public static final List<class_7657<?>> field_39969 = List.of(new class_7657<>(class_7924.field_41224, class_5363.field_25411));

	public record class_7657<T>(class_5321<? extends class_2378<T>> comp_985, Codec<T> comp_986) {
	}
}
