/*
 * A surface rule that lays bands of blocks below the terrain surface. For each seed and equal rule
 * it builds, once, several random sets of layers, each layer being a block, its strata index and a
 * depth. A selector noise picks one set per column, and per-strata depth noises stretch the
 * layers. Column keeps the results for the last x, z so the many y queries of one column reuse
 * them.
 */
package telrero.reterraforged.world.worldgen.surface.rule;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.*;
import telrero.reterraforged.world.worldgen.*;
import telrero.reterraforged.world.worldgen.densityfunction.CellSampler;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

public record StrataRule(class_2960 cacheId, class_6880<Noise> selector, List<Strata> strata, int iterations) implements class_6686.class_6708 {
	public static final MapCodec<StrataRule> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		class_2960.field_25139.fieldOf("cache_id").forGetter(StrataRule::cacheId),
		Noise.CODEC.fieldOf("selector").forGetter(StrataRule::selector),
		Strata.CODEC.listOf().fieldOf("strata").forGetter(StrataRule::strata),
		Codec.INT.fieldOf("iterations").forGetter(StrataRule::iterations)
	).apply(i, StrataRule::new));
	private static final float UNIT = 64.0F;
	/**
	 * Keyed by the rule itself and the seed; record equality covers all components, so equal rules
	 * share their layer sets.
	 */
	private static final Map<List<Object>, Layer[][]> LAYERS = new ConcurrentHashMap<>();

	@Override
	public class_6686.class_6715 apply(class_6686.class_6694 context) {
		// Without the ReTerraForged random state and its generator context, the rule yields null
		// at every position.
		if (!(context.field_37703 instanceof RTFRandomState state) || state.generatorContext() == null) {
			return (x, y, z) -> null;
		}
		GeneratorContext generator = state.generatorContext();
		Column column = new Column(generator, LAYERS.computeIfAbsent(List.of(this, generator.seed), key -> this.layers(generator.seed)),
			this.selector.comp_349(), this.strata.stream().map(strata -> strata.depth().comp_349()).toArray(Noise[]::new));
		return column::state;
	}

	private static final class Column {
		private final GeneratorContext generator;
		private final Layer[][] sets;
		private final Noise selector;
		private final Noise[] depths;
		private final float[] scales;
		/**
		 * lastX starts at Integer.MIN_VALUE so that the first query recomputes for any ordinary x.
		 */
		private int lastX = Integer.MIN_VALUE, lastZ, ground;
		private Layer[] set;

		Column(GeneratorContext generator, Layer[][] sets, Noise selector, Noise[] depths) {
			this.generator = generator;
			this.sets = sets;
			this.selector = selector;
			this.depths = depths;
			this.scales = new float[depths.length];
		}

		class_2680 state(int x, int y, int z) {
			int seed = this.generator.seed;
			if (x != this.lastX || z != this.lastZ) {
				this.lastX = x;
				this.lastZ = z;
				this.ground = this.generator.levels.scale(CellSampler.cell(this.generator, x, z).height);
				// The clamp is needed because a selector value of exactly 1 would index past the
				// end; with 4 sets, 0.6 picks set 2 and 1.0 is held to 3.
				this.set = this.sets[Math.min(this.sets.length - 1, (int) (normalise(this.selector, x, z, seed) * this.sets.length))];
				for (int i = 0; i < this.depths.length; i++) {
					// Scales lie in 0.5..1.5; a strata whose depth noise is the same instance as
					// the previous one reuses that scale instead of sampling again.
					this.scales[i] = i > 0 && this.depths[i] == this.depths[i - 1] ? this.scales[i - 1] : 0.5F + normalise(this.depths[i], x, z, seed);
				}
			}
			// Layers stack downward from the ground. With ground 80 and y 75, below is 5, and a
			// first layer of depth 0.1 at scale 1 reaches 6.4, so that layer's block is returned;
			// y 81 gives -1 and null.
			float below = this.ground - y, bottom = 0.0F;
			for (Layer layer : this.set) {
				bottom += layer.depth() * this.scales[layer.strata()] * UNIT;
				if (below < bottom) {
					return below < 0.0F ? null : layer.state();
				}
			}
			return null;
		}
	}

	private static float normalise(Noise noise, int x, int z, int seed) {
		return Math.max(0.0F, Math.min(1.0F, noise.compute(x, z, seed)));
	}

	private Layer[][] layers(int seed) {
		List<List<class_2248>> blocks = this.strata.stream().map(Strata::blocks).toList();
		// Shifts bind before the xor, so the seed fills the low bits and the cache id hash the
		// high bits, giving each id its own sequence.
		Random random = new Random(seed ^ (long) this.cacheId.hashCode() << 32);
		Layer[][] sets = new Layer[Math.max(1, this.iterations)][];
		for (int i = 0; i < sets.length; i++) {
			List<Layer> set = new ArrayList<>();
			for (int s = 0; s < this.strata.size(); s++) {
				Strata strata = this.strata.get(s);
				List<class_2248> choices = blocks.get(s);
				// min 2 and max 4 give 2 + nextInt(3), so 2 to 4 layers; if max is below min the
				// bound is 1 and exactly min layers are made.
				int count = strata.minLayers() + random.nextInt(Math.max(1, strata.maxLayers() - strata.minLayers() + 1));
				class_2248 last = null;
				for (int l = 0; l < count && !choices.isEmpty(); l++) {
					class_2248 block = choices.get(random.nextInt(choices.size()));
					// Redraws up to attempts - 1 times while the pick repeats the previous layer's
					// block, so a repeat can still remain.
					for (int attempt = 1; attempt < strata.attempts() && block == last; attempt++) {
						block = choices.get(random.nextInt(choices.size()));
					}
					last = block;
					// Layers are added strata by strata, so earlier strata lie nearer the surface;
					// each depth is uniform between minDepth and maxDepth.
					set.add(new Layer(block.method_9564(), s, strata.minDepth() + random.nextFloat() * (strata.maxDepth() - strata.minDepth())));
				}
			}
			sets[i] = set.toArray(Layer[]::new);
		}
		return sets;
	}

	private record Layer(class_2680 state, int strata, float depth) {
	}

	public record Strata(class_6862<class_2248> tag, class_6880<Noise> depth, int attempts, int minLayers, int maxLayers, float minDepth, float maxDepth, Optional<class_6862<class_2248>> requires) {
		public static final Codec<Strata> CODEC = RecordCodecBuilder.create(i -> i.group(
			class_6862.method_40093(class_7924.field_41254).fieldOf("tag").forGetter(Strata::tag),
			Noise.CODEC.fieldOf("depth").forGetter(Strata::depth),
			Codec.INT.fieldOf("attempts").forGetter(Strata::attempts),
			Codec.INT.fieldOf("min_layers").forGetter(Strata::minLayers),
			Codec.INT.fieldOf("max_layers").forGetter(Strata::maxLayers),
			Codec.FLOAT.fieldOf("min_depth").forGetter(Strata::minDepth),
			Codec.FLOAT.fieldOf("max_depth").forGetter(Strata::maxDepth),
			class_6862.method_40093(class_7924.field_41254).optionalFieldOf("requires").forGetter(Strata::requires)
		).apply(i, Strata::new));

		public Strata(class_6862<class_2248> tag, class_6880<Noise> depth, int attempts, int minLayers, int maxLayers, float minDepth, float maxDepth) {
			this(tag, depth, attempts, minLayers, maxLayers, minDepth, maxDepth, Optional.empty());
		}

		/**
		 * Scans the whole block registry for blocks in tag and, when requires is present, also in
		 * that tag; registry order fixes which block each random index picks.
		 */
		List<class_2248> blocks() {
			return class_7923.field_41175.method_10220().filter(block -> block.method_9564().method_26164(this.tag)
				&& this.requires.map(block.method_9564()::method_26164).orElse(true)).toList();
		}
	}

	@Override
	public class_7243<? extends class_6686.class_6708> method_39061() {
		return class_7243.method_42116(CODEC);
	}
}
