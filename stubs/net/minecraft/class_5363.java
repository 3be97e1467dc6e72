// Stand-in for Minecraft's DimensionOptions (class_5363): a dimension's type and chunk generator.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_5363(class_6880<class_2874> comp_1012, class_2794 comp_1013) {
	public static final Codec<class_5363> field_25411 = RecordCodecBuilder.create(i -> i.group(
		class_2874.field_24756.fieldOf("type").forGetter(class_5363::comp_1012),
		class_2794.field_24746.fieldOf("generator").forGetter(class_5363::comp_1013)
	).apply(i, class_5363::new));
	public static final class_5321<class_5363> field_25412 = class_5321.method_29179(class_7924.field_41224, class_2960.method_60656("overworld"));
}
