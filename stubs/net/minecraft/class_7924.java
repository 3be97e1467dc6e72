// Stand-in for Minecraft's RegistryKeys (class_7924): the registry keys this project uses.
package net.minecraft;

/**
 * Declares only the keys this project reads, while Minecraft's class has a key for every registry.
 */
public final class class_7924 {
	public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
	public static final class_5321<class_2378<class_2874>> field_41241 = of("dimension_type");
	public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
	public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = of("worldgen/configured_feature");
	public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
	public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
	public static final class_5321<class_2378<class_7059>> field_41248 = of("worldgen/structure_set");
	public static final class_5321<class_2378<class_5284>> field_41243 = of("worldgen/noise_settings");
	public static final class_5321<class_2378<class_6910>> field_41240 = of("worldgen/density_function");
	public static final class_5321<class_2378<class_7145>> field_41250 = of("worldgen/world_preset");
	public static final class_5321<class_2378<class_5363>> field_41224 = of("dimension");
	public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");

	static <T> class_5321<class_2378<T>> of(String id) {
		return class_5321.method_29180(class_2960.method_60656(id));
	}
}
