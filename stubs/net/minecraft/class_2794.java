// Stand-in for Minecraft's ChunkGenerator (class_2794): the biome source, structure starts by their sets' random-spread placement, features.
// Carries the mod's mixin that builds a chunk's tile before its biomes, so they read it as the terrain does.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Function;

public abstract class class_2794 {
	public static final Codec<class_2794> field_24746 = Codec.lazyInitialized(() -> class_7923.field_41157.method_39673()
		.dispatch("type", class_2794::method_28506, Function.identity()));
	static final int STRUCTURE_REACH = 8;
	protected final class_1966 field_12761;

	protected class_2794(class_1966 biomeSource) {
		this.field_12761 = biomeSource;
	}

	protected abstract MapCodec<? extends class_2794> method_28506();

	public class_1966 method_12098() {
		return this.field_12761;
	}

	public abstract int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig);

	public abstract int method_16398();

	abstract void populateNoise(class_7138 noiseConfig, class_2791 chunk);

	abstract void buildSurface(class_7138 noiseConfig, class_2791 chunk);

	void populateBiomes(class_7138 noiseConfig, class_2791 chunk) {
		if (noiseConfig.generatorContext() != null) noiseConfig.generatorContext().cache.provideAtChunk(chunk.pos.field_9181, chunk.pos.field_9180);
		@SuppressWarnings("unchecked")
		class_6880<class_1959>[] biomes = new class_6880[chunk.height << 2];
		int qx = chunk.pos.field_9181 << 2, qz = chunk.pos.field_9180 << 2, qy = chunk.bottomY >> 2;
		for (int i = 0; i < biomes.length; i++) {
			biomes[i] = this.field_12761.method_38109(qx + (i & 3), qy + (i >> 4), qz + (i >> 2 & 3), noiseConfig.method_42371());
		}
		chunk.biomes = biomes;
	}

	void setStructureStarts(class_3218 world, class_7138 noiseConfig, class_2791 chunk) {
		long seed = world.method_8412();
		class_5455 registries = world.method_30349();
		for (class_7059 set : registries.<class_7059>method_30530(class_7924.field_41248)) {
			// Only sets with random-spread placement can start here; Minecraft also places
			// concentric-ring sets and applies each placement's frequency and exclusion zone.
			if (!(set.comp_511() instanceof class_6872 placement) || !placement.method_40169(seed, chunk.pos.field_9181, chunk.pos.field_9180).equals(chunk.pos)) {
				continue;
			}
			List<class_7059.class_7060> entries = new ArrayList<>(set.comp_510());
			class_5819 random = class_5819.method_43049(seed ^ chunk.pos.method_8324() * 0x5DEECE66DL);
			while (!entries.isEmpty()) {
				int pick = random.method_43048(entries.stream().mapToInt(class_7059.class_7060::comp_513).sum());
				int index = 0;
				while ((pick -= entries.get(index).comp_513()) >= 0) index++;
				class_7059.class_7060 entry = entries.remove(index);
				class_3195 structure = entry.comp_512().comp_349();
				Set<class_5321<class_1959>> valid = new HashSet<>();
				structure.method_41607().forEach(biome -> biome.method_40230().ifPresent(valid::add));
				class_3449 start = structure.method_41614(registries, this, this.field_12761, noiseConfig, null, seed, chunk.pos, 0, chunk,
					biome -> biome.method_40230().map(valid::contains).orElse(false));
				if (start != null && start.method_16657()) {
					chunk.starts.put(structure, start);
					break;
				}
			}
		}
	}

	void generateFeatures(class_3218 world, class_2791 chunk) {
		int bx = chunk.pos.field_9181 << 4, bz = chunk.pos.field_9180 << 4;
		class_3341 box = new class_3341(bx, chunk.bottomY, bz, bx + 15, chunk.bottomY + chunk.height - 1, bz + 15);
		long seed = world.method_8412() ^ chunk.pos.method_8324() * 0x9E3779B97F4A7C15L;
		// All overlapping structure starts are placed before any feature, each with the same
		// random; Minecraft interleaves structures and features step by step and seeds each from
		// the population seed, index and step.
		for (int dx = -STRUCTURE_REACH; dx <= STRUCTURE_REACH; dx++) {
			for (int dz = -STRUCTURE_REACH; dz <= STRUCTURE_REACH; dz++) {
				class_2791 other = world.method_14178().chunk(chunk.pos.field_9181 + dx, chunk.pos.field_9180 + dz, class_2806.field_16423);
				for (class_3449 start : other.starts.values()) {
					if (start.method_14969().method_14657(box)) {
						start.method_14974(world, null, this, class_5819.method_43049(seed), box, chunk.pos);
					}
				}
			}
		}
		Set<class_6880<class_1959>> biomes = new LinkedHashSet<>(List.of(chunk.biomes));
		class_2338 origin = new class_2338(bx, chunk.bottomY, bz);
		for (int step = 0, index = 0, steps = 1; step < steps; step++) {
			Set<class_6880<class_6796>> done = new LinkedHashSet<>();
			for (class_6880<class_1959> biome : biomes) {
				List<class_6885<class_6796>> features = biome.comp_349().method_30970().method_30983();
				steps = Math.max(steps, features.size());
				if (step >= features.size()) continue;
				for (class_6880<class_6796> feature : features.get(step)) {
					if (done.add(feature)) {
						feature.comp_349().method_39650(world, this, class_5819.method_43049(seed + index++ + 10000L * step), origin);
					}
				}
			}
		}
	}

	/**
	 * skipReferencedStructures is ignored and only random-spread sets are searched; Minecraft's
	 * version can skip starts already referenced and also searches concentric-ring placements.
	 */
	public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius,
			boolean skipReferencedStructures) {
		long seed = world.method_8412();
		int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
		Pair<class_2338, class_6880<class_3195>> best = null;
		double bestDistance = Double.MAX_VALUE;
		for (class_7059 set : world.method_30349().<class_7059>method_30530(class_7924.field_41248)) {
			if (!(set.comp_511() instanceof class_6872 placement) || set.comp_510().stream().noneMatch(e -> structures.method_40239().anyMatch(s -> s.comp_349() == e.comp_512().comp_349()))) {
				continue;
			}
			int spacing = placement.method_41632();
			for (int r = 0; r <= radius && best == null; r++) {
				for (int i = -r; i <= r; i++) {
					for (int j = -r; j <= r; j++) {
						if (Math.max(Math.abs(i), Math.abs(j)) != r) continue;
						class_1923 start = placement.method_40169(seed, cx + i * spacing, cz + j * spacing);
						class_2791 chunk = world.method_14178().chunk(start.field_9181, start.field_9180, class_2806.field_16423);
						for (class_6880<class_3195> structure : structures) {
							if (chunk.starts.containsKey(structure.comp_349())) {
								class_2338 pos = new class_2338(start.method_8326(), 0, start.method_8328());
								double d = Math.hypot(pos.method_10263() - center.method_10263(), pos.method_10260() - center.method_10260());
								if (d < bestDistance) {
									bestDistance = d;
									best = Pair.of(pos, structure);
								}
							}
						}
					}
				}
			}
		}
		return best;
	}
}
