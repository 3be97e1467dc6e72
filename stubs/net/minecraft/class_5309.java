// Stand-in for Minecraft's GenerationShapeConfig (class_5309): the vertical range and cell size of the terrain.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_5309(int comp_173, int comp_174, int comp_178, int comp_179) {
	/**
	 * Any int passes here; Minecraft's codec bounds these and checks the vertical range.
	 */
	public static final Codec<class_5309> field_24804 = RecordCodecBuilder.create(i -> i.group(
		Codec.INT.fieldOf("min_y").forGetter(class_5309::comp_173), Codec.INT.fieldOf("height").forGetter(class_5309::comp_174),
		Codec.INT.fieldOf("size_horizontal").forGetter(class_5309::comp_178), Codec.INT.fieldOf("size_vertical").forGetter(class_5309::comp_179)
	).apply(i, class_5309::new));

	public static class_5309 method_32994(int minY, int height, int horizontalSize, int verticalSize) {
		return new class_5309(minY, height, horizontalSize, verticalSize);
	}
}
