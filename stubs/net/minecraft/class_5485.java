// Stand-in for Minecraft's GenerationSettings (class_5485): a biome's placed features, one list per generation step.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.List;

public final class class_5485 {
	/**
	 * No carvers field, unlike Minecraft's.
	 */
	public static final MapCodec<class_5485> field_26413 = class_6899.method_40400(class_7924.field_41245).listOf()
		.<class_6885<class_6796>>xmap(class_6885::method_40242, list -> list.method_40239().toList()).listOf()
		.fieldOf("features").xmap(class_5485::new, class_5485::method_30983);
	private final List<class_6885<class_6796>> features;

	class_5485(List<class_6885<class_6796>> features) {
		this.features = List.copyOf(features);
	}

	public List<class_6885<class_6796>> method_30983() {
		return this.features;
	}
}
