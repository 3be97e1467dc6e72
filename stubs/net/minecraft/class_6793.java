// Stand-in for Minecraft's CountPlacementModifier (class_6793): repeats the position.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.stream.Stream;

/**
 * Takes a plain int here, while the game takes an IntProvider limited to 0..256.
 */
public record class_6793(int count) implements class_6797 {
	public static final MapCodec<class_6793> field_35718 = Codec.INT.fieldOf("count").xmap(class_6793::new, class_6793::count);

	public static class_6793 method_39623(int count) {
		return new class_6793(count);
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		return Stream.generate(() -> pos).limit(this.count);
	}

	@Override
	public String type() {
		return "count";
	}
}
