// Stand-in for Minecraft's SquarePlacementModifier (class_5450): a random spot in the chunk.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.stream.Stream;

public record class_5450() implements class_6797 {
	public static final MapCodec<class_5450> field_35727 = MapCodec.unit(new class_5450());

	public static class_5450 method_39639() {
		return new class_5450();
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		return Stream.of(pos.method_10069(random.method_43048(16), 0, random.method_43048(16)));
	}

	@Override
	public String type() {
		return "in_square";
	}
}
