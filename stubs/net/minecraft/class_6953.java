// Stand-in for Minecraft's NoiseRouter (class_6953): the density functions of a world's noise settings.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public record class_6953(class_6910 comp_411, class_6910 comp_412, class_6910 comp_413, class_6910 comp_414, class_6910 comp_415,
		class_6910 comp_416, class_6910 comp_417, class_6910 comp_418, class_6910 comp_419, class_6910 comp_420, class_6910 comp_421,
		class_6910 comp_422, class_6910 comp_423, class_6910 comp_424, class_6910 comp_425) {
	public static final Codec<class_6953> field_37683 = RecordCodecBuilder.create(i -> i.group(
		method_41545("barrier", class_6953::comp_411), method_41545("fluid_level_floodedness", class_6953::comp_412),
		method_41545("fluid_level_spread", class_6953::comp_413), method_41545("lava", class_6953::comp_414),
		method_41545("temperature", class_6953::comp_415), method_41545("vegetation", class_6953::comp_416),
		method_41545("continents", class_6953::comp_417), method_41545("erosion", class_6953::comp_418),
		method_41545("depth", class_6953::comp_419), method_41545("ridges", class_6953::comp_420),
		method_41545("initial_density_without_jaggedness", class_6953::comp_421), method_41545("final_density", class_6953::comp_422),
		method_41545("vein_toggle", class_6953::comp_423), method_41545("vein_ridged", class_6953::comp_424),
		method_41545("vein_gap", class_6953::comp_425)
	).apply(i, class_6953::new));

	private static RecordCodecBuilder<class_6953, class_6910> method_41545(String name, Function<class_6953, class_6910> getter) {
		return class_6910.field_37059.fieldOf(name).forGetter(getter);
	}

	public class_6953 method_41544(class_6910.class_6915 visitor) {
		return new class_6953(this.comp_411.method_40469(visitor), this.comp_412.method_40469(visitor), this.comp_413.method_40469(visitor),
			this.comp_414.method_40469(visitor), this.comp_415.method_40469(visitor), this.comp_416.method_40469(visitor),
			this.comp_417.method_40469(visitor), this.comp_418.method_40469(visitor), this.comp_419.method_40469(visitor),
			this.comp_420.method_40469(visitor), this.comp_421.method_40469(visitor), this.comp_422.method_40469(visitor),
			this.comp_423.method_40469(visitor), this.comp_424.method_40469(visitor), this.comp_425.method_40469(visitor));
	}
}
