// Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature and its placement.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.stream.Stream;

public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<class_6797> comp_335) {
	public static final Codec<class_6796> field_35729 = RecordCodecBuilder.create(i -> i.group(
			class_2975.field_24833.fieldOf("feature").forGetter(class_6796::comp_334),
			class_6797.field_35736.listOf().fieldOf("placement").forGetter(class_6796::comp_335)).apply(i, class_6796::new));

	public boolean method_39650(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
		class_5444 context = new class_5444(world, generator, Optional.of(this));
		Stream<class_2338> positions = Stream.of(origin);
		for (class_6797 modifier : this.comp_335) {
			positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
		}
		return positions.map(pos -> this.comp_334.comp_349().method_12862(world, generator, random, pos)).toList().contains(true);
	}
}
