// Stand-in for Minecraft's HeightmapPlacementModifier (class_5925): onto a heightmap.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.stream.Stream;

public record class_5925(class_2902.class_2903 field_29266) implements class_6797 {
	public static final MapCodec<class_5925> field_29265 = class_2902.class_2903.field_24772.fieldOf("heightmap").xmap(class_5925::new, class_5925::field_29266);

	public static class_5925 method_39638(class_2902.class_2903 heightmap) {
		return new class_5925(heightmap);
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		class_5281 world = context.method_34383();
		int y = world.method_8624(this.field_29266, pos.method_10263(), pos.method_10260());
		return y > world.method_31607() ? Stream.of(new class_2338(pos.method_10263(), y, pos.method_10260())) : Stream.of();
	}

	@Override
	public String type() {
		return "heightmap";
	}
}
