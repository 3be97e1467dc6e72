// Stand-in for Minecraft's RandomSpreadStructurePlacement (class_6872): one start per region.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_6872(int method_41632, int method_41633, class_6873 field_37774, int method_41645) implements class_6874 {
	/**
	 * Reads no spread type, so spread is always linear, and skips the game's check that spacing
	 * exceeds separation.
	 */
	public static final MapCodec<class_6872> field_36420 = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.INT.fieldOf("spacing").forGetter(class_6872::method_41632),
			Codec.INT.fieldOf("separation").forGetter(class_6872::method_41633),
			Codec.INT.fieldOf("salt").forGetter(class_6872::method_41645)).apply(i, (spacing, separation, salt) -> new class_6872(spacing, separation, class_6873.field_36421, salt)));

	public class_1923 method_40169(long seed, int chunkX, int chunkZ) {
		int spacing = this.method_41632, rx = Math.floorDiv(chunkX, spacing), rz = Math.floorDiv(chunkZ, spacing), range = spacing - this.method_41633;
		class_5819 random = class_5819.method_43049(rx * 341873128712L + rz * 132897987541L + seed + this.method_41645);
		return new class_1923(rx * spacing + this.field_37774.method_40173(random, range), rz * spacing + this.field_37774.method_40173(random, range));
	}
}
