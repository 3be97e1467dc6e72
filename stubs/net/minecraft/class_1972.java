// Stand-in for Minecraft's BiomeKeys (class_1972): the keys of the stand-in's overworld biomes.
package net.minecraft;

/**
 * Only eleven keys are declared here, while Minecraft's BiomeKeys holds a key for every vanilla
 * biome.
 */
public final class class_1972 {
	public static final class_5321<class_1959> field_9451 = of("plains");
	public static final class_5321<class_1959> field_9409 = of("forest");
	public static final class_5321<class_1959> field_9424 = of("desert");
	public static final class_5321<class_1959> field_9420 = of("taiga");
	public static final class_5321<class_1959> field_9452 = of("snowy_plains");
	public static final class_5321<class_1959> field_9449 = of("savanna");
	public static final class_5321<class_1959> field_9438 = of("river");
	public static final class_5321<class_1959> field_9434 = of("beach");
	public static final class_5321<class_1959> field_9423 = of("ocean");
	public static final class_5321<class_1959> field_9446 = of("deep_ocean");
	public static final class_5321<class_1959> field_35114 = of("stony_peaks");

	private static class_5321<class_1959> of(String id) {
		return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id));
	}
}
