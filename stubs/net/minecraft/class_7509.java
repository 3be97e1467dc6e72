// Stand-in for Minecraft's BiomeSources (class_7509): registers the biome source types.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7509 {
	/**
	 * Minecraft also registers fixed, checkerboard and end sources.
	 */
	public static MapCodec<? extends class_1966> method_44207(class_2378<MapCodec<? extends class_1966>> registry) {
		return class_2378.method_10230(registry, class_2960.method_60656("multi_noise"), class_4766.field_24719);
	}
}
