// Stand-in for Minecraft's Registries (class_7923): the static registries this project uses, in the root registry.
package net.minecraft;

import com.mojang.serialization.*;

/**
 * Holds only seven registries besides the root, while Minecraft's class defines every static
 * registry and freezes them after bootstrap.
 */
public final class class_7923 {
	public static final class_2370<class_2378<?>> field_41167 = new class_2370<>(class_7924.of("root"), Lifecycle.stable());
	public static final class_2370<class_2248> field_41175 = create("block");
	public static final class_2378<class_3031<?>> field_41144 = create("worldgen/feature");
	public static final class_2378<MapCodec<? extends class_6910>> field_41160 = create("worldgen/density_function_type");
	public static final class_2378<MapCodec<? extends class_6686.class_6708>> field_41159 = create("worldgen/material_rule");
	public static final class_2378<MapCodec<? extends class_6686.class_6693>> field_41158 = create("worldgen/material_condition");
	public static final class_2378<MapCodec<? extends class_1966>> field_41156 = create("worldgen/biome_source");
	public static final class_2378<MapCodec<? extends class_2794>> field_41157 = create("worldgen/chunk_generator");

	static {
		class_2248 air = class_2246.field_10124;
		class_6916.method_41066(field_41160);
		class_6686.class_6708.method_39085(field_41159);
		class_6686.class_6693.method_39070(field_41158);
		class_7509.method_44207(field_41156);
		class_7511.method_44219(field_41157);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> class_2370<T> create(String id) {
		class_2370<T> registry = new class_2370<>(class_7924.of(id), Lifecycle.stable());
		class_2378.method_10230((class_2378) field_41167, class_2960.method_60656(id), registry);
		return registry;
	}
}
