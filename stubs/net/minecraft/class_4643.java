// Stand-in for Minecraft's TreeFeatureConfig (class_4643): a tree's blocks and shapes.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record class_4643(class_4651 field_21288, class_5140 field_24136, class_4651 field_29280, class_4646 field_24135, class_5204 field_24137,
		List<class_4662> field_21290) implements class_3037 {
	/**
	 * Each placer field here accepts one type only. Minecraft's fields take every registered type,
	 * and it also reads the dirt, root, vine and force-dirt fields.
	 */
	public static final Codec<class_4643> field_24921 = RecordCodecBuilder.create(i -> i.group(
			class_4651.field_24937.fieldOf("trunk_provider").forGetter(class_4643::field_21288),
			class_4651.typed("straight_trunk_placer", class_5140.field_24971).fieldOf("trunk_placer").forGetter(class_4643::field_24136),
			class_4651.field_24937.fieldOf("foliage_provider").forGetter(class_4643::field_29280),
			class_4651.typed("blob_foliage_placer", class_4646.field_24927).fieldOf("foliage_placer").forGetter(class_4643::field_24135),
			class_4651.typed("two_layers_feature_size", class_5204.field_24925).fieldOf("minimum_size").forGetter(class_4643::field_24137),
			class_4662.field_24962.listOf().fieldOf("decorators").forGetter(class_4643::field_21290)).apply(i, class_4643::new));

	public static class class_4644 {
		private class_4643 config;

		public class_4644(class_4651 trunk, class_5140 trunkPlacer, class_4651 foliage, class_4646 foliagePlacer, class_5204 minimumSize) {
			this.config = new class_4643(trunk, trunkPlacer, foliage, foliagePlacer, minimumSize, List.of());
		}

		public class_4644 method_27376(List<class_4662> decorators) {
			this.config = new class_4643(this.config.field_21288, this.config.field_24136, this.config.field_29280, this.config.field_24135, this.config.field_24137, decorators);
			return this;
		}

		public class_4643 method_23445() {
			return this.config;
		}
	}
}
