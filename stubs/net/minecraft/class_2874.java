// Stand-in for Minecraft's DimensionType (class_2874): a dimension's vertical range.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_2874(int comp_651, int comp_652, int comp_653) {
	/**
	 * Only three fields are read; Minecraft's codec requires many more.
	 */
	public static final Codec<class_2874> field_24757 = RecordCodecBuilder.create(i -> i.group(
		Codec.INT.fieldOf("min_y").forGetter(class_2874::comp_651), Codec.INT.fieldOf("height").forGetter(class_2874::comp_652),
		Codec.INT.fieldOf("logical_height").forGetter(class_2874::comp_653)
	).apply(i, class_2874::new));
	public static final Codec<class_6880<class_2874>> field_24756 = class_5381.method_29749(class_7924.field_41241, field_24757);
}
