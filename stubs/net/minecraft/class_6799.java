// Stand-in for Minecraft's RarityFilterPlacementModifier (class_6799): once in `chance` times.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.stream.Stream;

public record class_6799(int field_35753) implements class_6797 {
	/**
	 * Unlike the game's positive-only codec, this accepts zero or a negative chance; zero lets
	 * every position pass.
	 */
	public static final MapCodec<class_6799> field_35752 = Codec.INT.fieldOf("chance").xmap(class_6799::new, class_6799::field_35753);

	public static class_6799 method_39659(int chance) {
		return new class_6799(chance);
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		return random.method_43057() < 1.0F / this.field_35753 ? Stream.of(pos) : Stream.of();
	}

	@Override
	public String type() {
		return "rarity_filter";
	}
}
