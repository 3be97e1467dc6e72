// Stand-in for Minecraft's ChunkGenerators (class_7511): registers the chunk generator types.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7511 {
	/**
	 * Minecraft also registers flat and debug generators.
	 */
	public static MapCodec<? extends class_2794> method_44219(class_2378<MapCodec<? extends class_2794>> registry) {
		return class_2378.method_10230(registry, class_2960.method_60656("noise"), class_3754.field_24773);
	}
}
