// Stand-in for Minecraft's StructureSet (class_7059): structures sharing a placement.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record class_7059(List<class_7060> comp_510, class_6874 comp_511) {
	public static final Codec<class_7059> field_37195 = RecordCodecBuilder.create(i -> i.group(
			class_7060.field_37197.listOf().fieldOf("structures").forGetter(class_7059::comp_510),
			class_6874.field_36428.fieldOf("placement").forGetter(class_7059::comp_511)).apply(i, class_7059::new));

	public record class_7060(class_6880<class_3195> comp_512, int comp_513) {
		/**
		 * The weight here accepts any int, zero or negative too, while Minecraft's codec takes
		 * only positive weights.
		 */
		public static final Codec<class_7060> field_37197 = RecordCodecBuilder.create(i -> i.group(
				class_3195.field_37745.fieldOf("structure").forGetter(class_7060::comp_512),
				Codec.INT.fieldOf("weight").forGetter(class_7060::comp_513)).apply(i, class_7060::new));
	}
}
