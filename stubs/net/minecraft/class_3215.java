// Stand-in for Minecraft's ServerChunkManager (class_3215): a world's chunks, generated on demand from any thread, each chunk under its own lock.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3215 {
	private static final ThreadLocal<int[]> GENERATING = ThreadLocal.withInitial(() -> new int[1]);
	private final class_3218 world;
	private final class_2794 generator;
	private final class_7138 noiseConfig;
	private final Map<Long, class_2791> chunks = new ConcurrentHashMap<>();

	class_3215(class_3218 world, class_2794 generator, class_7138 noiseConfig) {
		this.world = world;
		this.generator = generator;
		this.noiseConfig = noiseConfig;
	}

	public class_2794 method_12129() {
		return this.generator;
	}

	public class_7138 method_41248() {
		return this.noiseConfig;
	}

	static boolean generating() {
		return GENERATING.get()[0] > 0;
	}

	class_2791 loaded(int x, int z) {
		return this.chunks.get(class_1923.method_8331(x, z));
	}

	class_2791 chunk(int x, int z, class_2806 status) {
		// Chunks stay in the map for the manager's whole life, while Minecraft unloads them.
		class_2791 chunk = this.chunks.computeIfAbsent(class_1923.method_8331(x, z),
			k -> new class_2791(new class_1923(x, z), this.world.method_31607(), this.world.method_31605()));
		if (chunk.status.method_12165(status)) {
			return chunk;
		}
		if (status.method_12165(class_2806.field_12795)) {
			// As in the host, a full chunk waits for its neighbours' features, which write into it.
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (dx != 0 || dz != 0) this.chunk(x + dx, z + dz, class_2806.values()[status.ordinal() - 1]);
				}
			}
			for (int dx = -class_2794.STRUCTURE_REACH; dx <= class_2794.STRUCTURE_REACH; dx++) {
				for (int dz = -class_2794.STRUCTURE_REACH; dz <= class_2794.STRUCTURE_REACH; dz++) {
					this.chunk(x + dx, z + dz, class_2806.field_16423);
				}
			}
		}
		int[] depth = GENERATING.get();
		synchronized (chunk.gen) {
			depth[0]++;
			try {
				while (!chunk.status.method_12165(status)) {
					class_2806 next = class_2806.values()[chunk.status.ordinal() + 1];
					// Reaching the last status runs nothing, and there are no carver, light or
					// spawn steps as in Minecraft.
					switch (next) {
						case field_16423 -> this.generator.setStructureStarts(this.world, this.noiseConfig, chunk);
						case field_12794 -> this.generator.populateBiomes(this.noiseConfig, chunk);
						case field_12804 -> this.generator.populateNoise(this.noiseConfig, chunk);
						case field_12796 -> this.generator.buildSurface(this.noiseConfig, chunk);
						case field_12795 -> this.generator.generateFeatures(this.world, chunk);
					}
					chunk.status = next;
				}
			} finally {
				depth[0]--;
			}
		}
		return chunk;
	}
}
