// Stand-in for Minecraft's StraightTrunkPlacer (class_5140): the trunk's height.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_5140(int field_23760, int field_23761, int field_23762) {
	public static final MapCodec<class_5140> field_24971 = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.INT.fieldOf("base_height").forGetter(class_5140::field_23760),
			Codec.INT.fieldOf("height_rand_a").forGetter(class_5140::field_23761),
			Codec.INT.fieldOf("height_rand_b").forGetter(class_5140::field_23762)).apply(i, class_5140::new));

	int method_26993(class_5819 random) {
		return this.field_23760 + random.method_43048(this.field_23761 + 1) + random.method_43048(this.field_23762 + 1);
	}
}
