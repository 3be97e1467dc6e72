// Stand-in for Minecraft's BlobFoliagePlacer (class_4646): squares of leaves.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Consumer;

public record class_4646(class_6016 field_21296, class_6016 field_23753, int field_23752) {
	/**
	 * Plain integers only; Minecraft's int provider codec also takes ranged distributions.
	 */
	private static final Codec<class_6016> INT = Codec.INT.xmap(class_6016::method_34998, class_6016::field_29944);
	public static final MapCodec<class_4646> field_24927 = RecordCodecBuilder.mapCodec(i -> i.group(
			INT.fieldOf("radius").forGetter(class_4646::field_21296),
			INT.fieldOf("offset").forGetter(class_4646::field_23753),
			Codec.INT.fieldOf("height").forGetter(class_4646::field_23752)).apply(i, class_4646::new));

	void leaves(class_5819 random, class_2338 top, Consumer<class_2338> leaf) {
		int radius = this.field_21296.field_29944();
		int offset = this.field_23753.field_29944();
		for (int y = offset; y >= offset - this.field_23752; y--) {
			int r = Math.max(radius - 1 - y / 2, 0);
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					if (Math.abs(dx) < r || Math.abs(dz) < r || random.method_43048(2) != 0 && y != 0) {
						leaf.accept(top.method_10069(dx, y, dz));
					}
				}
			}
		}
	}
}
