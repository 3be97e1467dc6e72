// Stand-in for Minecraft's TwoLayersFeatureSize (class_5204): a tree's room around its trunk.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_5204(int field_24155, int field_24156, int field_24157) {
	public static final MapCodec<class_5204> field_24925 = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.INT.fieldOf("limit").forGetter(class_5204::field_24155),
			Codec.INT.fieldOf("lower_size").forGetter(class_5204::field_24156),
			Codec.INT.fieldOf("upper_size").forGetter(class_5204::field_24157)).apply(i, class_5204::new));

	int method_27378(int height, int y) {
		return y < this.field_24155 ? this.field_24156 : this.field_24157;
	}
}
