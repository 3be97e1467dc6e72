// Stand-in for Minecraft's BiomeSource (class_1966): the biome at quart coordinates from the climate sampler.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.Set;
import java.util.function.Function;

public abstract class class_1966 {
	public static final Codec<class_1966> field_24713 = Codec.lazyInitialized(() -> class_7923.field_41156.method_39673()
		.dispatch("type", class_1966::method_28442, Function.identity()));

	protected abstract MapCodec<? extends class_1966> method_28442();

	public abstract Set<class_6880<class_1959>> method_28443();

	public abstract class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler);
}
