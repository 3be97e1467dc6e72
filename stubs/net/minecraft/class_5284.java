// Stand-in for Minecraft's ChunkGeneratorSettings (class_5284): noise settings; the built-in overworld is flat land from a height gradient.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record class_5284(class_5309 comp_474, class_2680 comp_475, class_2680 comp_476, class_6953 comp_477, class_6686.class_6708 comp_478,
		List<class_6544.class_4762> comp_507, int comp_479, boolean comp_480, boolean comp_481, boolean comp_482, boolean comp_483) {
	public static final Codec<class_5284> field_24780 = RecordCodecBuilder.create(i -> i.group(
		class_5309.field_24804.fieldOf("noise").forGetter(class_5284::comp_474),
		class_2680.field_24734.fieldOf("default_block").forGetter(class_5284::comp_475),
		class_2680.field_24734.fieldOf("default_fluid").forGetter(class_5284::comp_476),
		class_6953.field_37683.fieldOf("noise_router").forGetter(class_5284::comp_477),
		class_6686.class_6708.field_35252.fieldOf("surface_rule").forGetter(class_5284::comp_478),
		class_6544.class_4762.field_24679.listOf().fieldOf("spawn_target").forGetter(class_5284::comp_507),
		Codec.INT.fieldOf("sea_level").forGetter(class_5284::comp_479),
		Codec.BOOL.fieldOf("disable_mob_generation").forGetter(class_5284::comp_480),
		Codec.BOOL.fieldOf("aquifers_enabled").forGetter(class_5284::comp_481),
		Codec.BOOL.fieldOf("ore_veins_enabled").forGetter(class_5284::comp_482),
		Codec.BOOL.fieldOf("legacy_random_source").forGetter(class_5284::comp_483)
	).apply(i, class_5284::new));
	public static final Codec<class_6880<class_5284>> field_24781 = class_5381.method_29749(class_7924.field_41243, field_24780);
	public static final class_5321<class_5284> field_26355 = class_5321.method_29179(class_7924.field_41243, class_2960.method_60656("overworld"));

	public static void method_31111(class_7891<class_5284> registerable) {
		class_6910 zero = class_6916.method_40479();
		class_6910 terrain = class_6916.method_40481(0, 140, 1.0, -1.0);
		class_6953 router = new class_6953(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, terrain, terrain, zero, zero, zero);
		// Registers only the overworld, with a plain height gradient as its terrain. Minecraft's
		// router uses noise, and it also registers the nether, the end and other presets.
		registerable.method_46838(field_26355, new class_5284(class_5309.method_32994(-64, 384, 1, 2), class_2246.field_10340.method_9564(),
			class_2246.field_10382.method_9564(), router, class_6725.method_39134(), List.of(), 63, false, true, true, false));
	}
}
