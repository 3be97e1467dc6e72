// Stand-in for Minecraft's MaterialRules (class_6686): surface rules and conditions, evaluated block by block with a shared context.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.*;

public final class class_6686 {
	public static class_6708 method_39050(class_6708... rules) {
		return new class_6710(List.of(rules));
	}

	public static class_6708 method_39047(class_2680 state) {
		return new class_6691(state);
	}

	public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
		return new class_6718(condition, rule);
	}

	@SafeVarargs
	public static class_6693 method_39055(class_5321<class_1959>... biomes) {
		return new class_6689(List.of(biomes));
	}

	public interface class_6715 {
		class_2680 tryApply(int x, int y, int z);
	}

	public static final class class_6694 {
		public final class_7138 field_37703;
		public int field_35609, field_35617, field_35610, field_35620, field_35618;
		public Supplier<class_6880<class_1959>> field_35614;

		class_6694(class_7138 noiseConfig) {
			this.field_37703 = noiseConfig;
		}
	}

	public interface class_6708 extends Function<class_6694, class_6715> {
		Codec<class_6708> field_35252 = Codec.lazyInitialized(() -> class_7923.field_41159.method_39673()
			.<class_6708>dispatch("type", rule -> rule.method_39061().comp_640(), Function.identity()));

		class_7243<? extends class_6708> method_39061();

		static MapCodec<? extends class_6708> method_39085(class_2378<MapCodec<? extends class_6708>> registry) {
			// Registers three rule types; Minecraft also registers bandlands.
			class_2378.method_10230(registry, class_2960.method_60656("block"), class_6691.CODEC.comp_640());
			class_2378.method_10230(registry, class_2960.method_60656("sequence"), class_6710.CODEC.comp_640());
			return class_2378.method_10230(registry, class_2960.method_60656("condition"), class_6718.CODEC.comp_640());
		}
	}

	public interface class_6693 extends Function<class_6694, BooleanSupplier> {
		Codec<class_6693> field_35232 = Codec.lazyInitialized(() -> class_7923.field_41158.method_39673()
			.<class_6693>dispatch("type", condition -> condition.method_39064().comp_640(), Function.identity()));

		class_7243<? extends class_6693> method_39064();

		static MapCodec<? extends class_6693> method_39070(class_2378<MapCodec<? extends class_6693>> registry) {
			// Registers four condition types; Minecraft also has noise_threshold, y_above,
			// temperature, steep, not, hole and above_preliminary_surface.
			class_2378.method_10230(registry, class_2960.method_60656("biome"), class_6689.CODEC.comp_640());
			class_2378.method_10230(registry, class_2960.method_60656("stone_depth"), class_6713.CODEC.comp_640());
			class_2378.method_10230(registry, class_2960.method_60656("vertical_gradient"), class_6775.CODEC.comp_640());
			return class_2378.method_10230(registry, class_2960.method_60656("water"), class_6720.CODEC.comp_640());
		}
	}

	record class_6691(class_2680 state) implements class_6708 {
		static final class_7243<class_6691> CODEC = class_7243.method_42116(class_2680.field_24734.fieldOf("result_state").xmap(class_6691::new, class_6691::state));

		public class_6715 apply(class_6694 context) {
			return (x, y, z) -> this.state;
		}

		public class_7243<? extends class_6708> method_39061() {
			return CODEC;
		}
	}

	record class_6710(List<class_6708> sequence) implements class_6708 {
		static final class_7243<class_6710> CODEC = class_7243.method_42116(class_6708.field_35252.listOf().fieldOf("sequence").xmap(class_6710::new, class_6710::sequence));

		public class_6715 apply(class_6694 context) {
			class_6715[] rules = this.sequence.stream().map(rule -> rule.apply(context)).toArray(class_6715[]::new);
			return (x, y, z) -> {
				for (class_6715 rule : rules) {
					class_2680 state = rule.tryApply(x, y, z);
					if (state != null) return state;
				}
				return null;
			};
		}

		public class_7243<? extends class_6708> method_39061() {
			return CODEC;
		}
	}

	record class_6718(class_6693 condition, class_6708 rule) implements class_6708 {
		static final class_7243<class_6718> CODEC = class_7243.method_42116(RecordCodecBuilder.mapCodec(i -> i.group(
			class_6693.field_35232.fieldOf("if_true").forGetter(class_6718::condition), class_6708.field_35252.fieldOf("then_run").forGetter(class_6718::rule)
		).apply(i, class_6718::new)));

		public class_6715 apply(class_6694 context) {
			BooleanSupplier test = this.condition.apply(context);
			class_6715 rule = this.rule.apply(context);
			return (x, y, z) -> test.getAsBoolean() ? rule.tryApply(x, y, z) : null;
		}

		public class_7243<? extends class_6708> method_39061() {
			return CODEC;
		}
	}

	record class_6689(List<class_5321<class_1959>> biomes) implements class_6693 {
		static final class_7243<class_6689> CODEC = class_7243.method_42116(class_5321.method_39154(class_7924.field_41236).listOf()
			.fieldOf("biome_is").xmap(class_6689::new, class_6689::biomes));

		public BooleanSupplier apply(class_6694 context) {
			return () -> context.field_35614.get().method_40230().map(this.biomes::contains).orElse(false);
		}

		public class_7243<? extends class_6693> method_39064() {
			return CODEC;
		}
	}

	record class_6713(int offset) implements class_6693 {
		/**
		 * Reads only offset; Minecraft's stone_depth also has add_surface_depth,
		 * secondary_depth_range and surface_type.
		 */
		static final class_7243<class_6713> CODEC = class_7243.method_42116(Codec.INT.fieldOf("offset").xmap(class_6713::new, class_6713::offset));

		public BooleanSupplier apply(class_6694 context) {
			return () -> context.field_35620 <= 1 + this.offset;
		}

		public class_7243<? extends class_6693> method_39064() {
			return CODEC;
		}
	}

	record class_6720(int offset) implements class_6693 {
		/**
		 * Reads only offset; Minecraft's water condition also has surface_depth_multiplier and
		 * add_stone_depth.
		 */
		static final class_7243<class_6720> CODEC = class_7243.method_42116(Codec.INT.fieldOf("offset").xmap(class_6720::new, class_6720::offset));

		public BooleanSupplier apply(class_6694 context) {
			return () -> context.field_35618 == Integer.MIN_VALUE || context.field_35617 + this.offset >= context.field_35618;
		}

		public class_7243<? extends class_6693> method_39064() {
			return CODEC;
		}
	}

	record class_6775(class_2960 randomName, int trueAtAndBelow, int falseAtAndAbove) implements class_6693 {
		/**
		 * Both heights are plain ints here; Minecraft reads each as a y offset: absolute,
		 * above_bottom or below_top.
		 */
		static final class_7243<class_6775> CODEC = class_7243.method_42116(RecordCodecBuilder.mapCodec(i -> i.group(
			class_2960.field_25139.fieldOf("random_name").forGetter(class_6775::randomName), Codec.INT.fieldOf("true_at_and_below").forGetter(class_6775::trueAtAndBelow),
			Codec.INT.fieldOf("false_at_and_above").forGetter(class_6775::falseAtAndAbove)
		).apply(i, class_6775::new)));

		// a chance falling from 1 at trueAtAndBelow to 0 at falseAtAndAbove; a hash of the name and the block stands for the world's random
		public BooleanSupplier apply(class_6694 context) {
			return () -> context.field_35617 < this.falseAtAndAbove && new SplittableRandom(Objects.hash(this.randomName, context.field_35609, context.field_35617, context.field_35610)).nextDouble()
				* (this.falseAtAndAbove - this.trueAtAndBelow) < this.falseAtAndAbove - context.field_35617;
		}

		public class_7243<? extends class_6693> method_39064() {
			return CODEC;
		}
	}
}
