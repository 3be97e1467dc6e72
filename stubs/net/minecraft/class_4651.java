// Stand-in for Minecraft's BlockStateProvider (class_4651): the block a feature places.
package net.minecraft;

import com.mojang.serialization.*;

public interface class_4651 {
	Codec<class_4651> field_24937 = typed("simple_state_provider", class_4656.field_24945);

	static class_4656 method_38432(class_2248 block) {
		return new class_4656(block.method_9564());
	}

	class_2680 method_23455(class_5819 random, class_2338 pos);

	static <T> Codec<T> typed(String id, MapCodec<? extends T> codec) {
		// Any type string decodes with this one codec, unlike Minecraft's registry lookup.
		return Codec.STRING.dispatch("type", value -> "minecraft:" + id, type -> codec);
	}
}
