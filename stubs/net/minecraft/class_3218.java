// Stand-in for Minecraft's ServerWorld (class_3218): a dimension of the server. Block and height reads load the chunk they fall in. The mod's hook (a mixin in the real mod): initializeForTerraBlender on its biome source.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.function.Predicate;
import net.minecraft.class_2902.class_2903;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
	private final MinecraftServer server;
	private final class_2874 dimension;
	private final long seed;
	private final class_5455 registries;
	private final class_3215 chunkManager;
	private volatile class_2338 spawn;

	public class_3218(MinecraftServer server, class_5321<class_1937> key, class_5363 dimensionOptions, long seed) {
		this.server = server;
		this.dimension = dimensionOptions.comp_1012().comp_349();
		this.seed = seed;
		this.registries = server.method_46221().method_45926();
		class_2794 generator = dimensionOptions.comp_1013();
		class_5321<class_5284> settings = ((class_3754) generator).method_41541().method_40230().orElseThrow();
		this.chunkManager = new class_3215(this, generator, class_7138.method_41557(this.registries, settings, seed));
		if (generator.method_12098() instanceof class_4766 source) {
			source.initializeForTerraBlender(this.registries.method_30530(class_7924.field_41236));
		}
	}

	public class_3215 method_14178() {
		return this.chunkManager;
	}

	private class_2791 at(int x, int z) {
		return this.chunkManager.chunk(x >> 4, z >> 4, class_3215.generating() ? class_2806.field_12796 : class_2806.field_12803);
	}

	@Override
	public class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create) {
		if (class_3215.generating() && !class_2806.field_12796.method_12165(status)) {
			status = class_2806.field_12796;
		}
		return this.chunkManager.chunk(chunkX, chunkZ, status);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		// Outside the height range this gives plain air, while Minecraft gives void air.
		return this.method_31606(pos.method_10264()) ? class_2246.field_10124.method_9564() : this.at(pos.method_10263(), pos.method_10260()).method_8320(pos);
	}

	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		// The flags argument is ignored, so no neighbour updates or client syncing happen, unlike
		// Minecraft.
		return !this.method_31606(pos.method_10264())
			&& this.at(pos.method_10263(), pos.method_10260()).set(pos.method_10263() & 15, pos.method_10264(), pos.method_10260() & 15, state);
	}

	@Override
	public int method_8624(class_2903 type, int x, int z) {
		return this.at(x, z).method_12005(type, x, z) + 1;
	}

	@Override
	public class_6880<class_1959> method_22387(int biomeX, int biomeY, int biomeZ) {
		return this.chunkManager.method_12129().method_12098().method_38109(biomeX, biomeY, biomeZ, this.chunkManager.method_41248().method_42371());
	}

	@Override
	public class_6880<class_1959> method_23753(class_2338 pos) {
		class_2791 chunk = this.chunkManager.loaded(pos.method_10263() >> 4, pos.method_10260() >> 4);
		int qx = pos.method_10263() >> 2, qy = pos.method_10264() >> 2, qz = pos.method_10260() >> 2;
		// This takes the biome of the quarter cell the block falls in, without Minecraft's seeded
		// blending between neighbouring cells, and it falls back to the generator for unloaded or
		// biome-less chunks.
		return chunk != null && chunk.status.method_12165(class_2806.field_12794) ? chunk.method_16359(qx, qy, qz) : this.method_22387(qx, qy, qz);
	}

	@Override
	public long method_8412() {
		return this.seed;
	}

	@Override
	public int method_8615() {
		return this.chunkManager.method_12129().method_16398();
	}

	@Override
	public int method_31607() {
		return this.dimension.comp_651();
	}

	@Override
	public int method_31605() {
		return this.dimension.comp_652();
	}

	@Override
	public class_2874 method_8597() {
		return this.dimension;
	}

	@Override
	public class_5455 method_30349() {
		return this.registries;
	}

	@Override
	public MinecraftServer method_8503() {
		return this.server;
	}

	@Override
	public class_2338 method_43126() {
		// The spawn is searched for on the first request, not set when the world is created as in
		// Minecraft.
		if (this.spawn == null) this.spawn = this.findSpawn();
		return this.spawn;
	}

	private class_2338 findSpawn() {
		class_2794 gen = this.chunkManager.method_12129();
		class_7138 rs = this.chunkManager.method_41248();
		for (int r = 0; r <= 4096; r += 16) {
			for (int x = -r; x <= r; x += 16) {
				for (int z = -r; z <= r; z += 16) {
					boolean dry = Math.max(Math.abs(x), Math.abs(z)) == r;
					for (int i = 0; i < 9 && dry; i++) {
						int px = x + (i % 3 - 1) * 8, pz = z + (i / 3 - 1) * 8;
						int ground = gen.method_16397(px, pz, class_2903.field_13195, this, rs);
						dry = ground > this.method_8615() && gen.method_16397(px, pz, class_2903.field_13194, this, rs) == ground;
					}
					if (dry) return new class_2338(x, gen.method_16397(x, z, class_2903.field_13194, this, rs), z);
				}
			}
		}
		return new class_2338(0, this.method_8615() + 1, 0);
	}

	public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> predicate, class_2338 pos, int radius,
			int horizontalStep, int verticalStep) {
		for (int r = 0; r <= radius; r += horizontalStep) {
			for (int dx = -r; dx <= r; dx += horizontalStep) {
				for (int dz = -r; dz <= r; dz += horizontalStep) {
					if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
					int x = pos.method_10263() + dx, z = pos.method_10260() + dz;
					for (int dy = 0; dy == 0 || pos.method_10264() - dy >= this.method_31607() || pos.method_10264() + dy <= this.method_31600(); dy += verticalStep) {
						for (int y : new int[] {pos.method_10264() + dy, pos.method_10264() - dy}) {
							class_6880<class_1959> biome = this.method_22387(x >> 2, y >> 2, z >> 2);
							if (!this.method_31606(y) && predicate.test(biome)) return Pair.of(new class_2338(x, y, z), biome);
						}
					}
				}
			}
		}
		return null;
	}

	public class_2338 method_8487(class_6862<class_3195> structureTag, class_2338 pos, int radius, boolean skipReferencedStructures) {
		// An unknown tag throws here from Optional.get, while Minecraft returns null.
		class_6885.class_6888<class_3195> structures = this.registries.<class_3195>method_30530(class_7924.field_41246).method_46733(structureTag).get();
		Pair<class_2338, class_6880<class_3195>> found = this.chunkManager.method_12129().method_12103(this, structures, pos, radius, skipReferencedStructures);
		return found == null ? null : found.getFirst();
	}
}
