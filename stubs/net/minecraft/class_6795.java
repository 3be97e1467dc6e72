// Stand-in for Minecraft's HeightRangePlacementModifier (class_6795): a uniform y.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.Stream;

/**
 * Takes plain ints here, while the game reads any HeightProvider from a single height field.
 */
public record class_6795(int min, int max) implements class_6797 {
	public static final MapCodec<class_6795> field_35725 = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.INT.fieldOf("min_inclusive").forGetter(class_6795::min),
			Codec.INT.fieldOf("max_inclusive").forGetter(class_6795::max)).apply(i, class_6795::new));

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		return Stream.of(new class_2338(pos.method_10263(), this.min + random.method_43048(this.max - this.min + 1), pos.method_10260()));
	}

	@Override
	public String type() {
		return "height_range";
	}
}
