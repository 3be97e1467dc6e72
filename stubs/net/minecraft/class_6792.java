// Stand-in for Minecraft's BiomePlacementModifier (class_6792): the biome must list the feature.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.stream.Stream;

public record class_6792() implements class_6797 {
	public static final MapCodec<class_6792> field_35714 = MapCodec.unit(new class_6792());

	public static class_6792 method_39614() {
		return new class_6792();
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
		// Throws NoSuchElementException here, where the game throws IllegalStateException when no
		// placed feature is set.
		class_6796 feature = context.method_39652().orElseThrow();
		return context.method_34383().method_23753(pos).comp_349().method_30970().method_30983().stream()
				.anyMatch(step -> step.method_40239().anyMatch(entry -> entry.comp_349().equals(feature))) ? Stream.of(pos) : Stream.of();
	}

	@Override
	public String type() {
		return "biome";
	}
}
