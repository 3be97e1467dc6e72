// Stand-in for Minecraft's Structure (class_3195): its biomes and how its start is made.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;

public abstract class class_3195 {
	/**
	 * Every type decodes as jigsaw, while Minecraft looks the type up.
	 */
	public static final Codec<class_3195> field_37744 = Codec.STRING.dispatch("type", s -> "minecraft:jigsaw", id -> class_5434.field_37748);
	public static final Codec<class_6880<class_3195>> field_37745 = class_5381.method_29749(class_7924.field_41246, field_37744);
	private final class_6885<class_1959> biomes;

	protected class_3195(class_6885<class_1959> biomes) {
		this.biomes = biomes;
	}

	public class_6885<class_1959> method_41607() {
		return this.biomes;
	}

	public class_3449 method_41614(class_5455 registries, class_2794 generator, class_1966 biomeSource, class_7138 noiseConfig, class_3485 templates,
			long seed, class_1923 chunkPos, int references, class_5539 world, Predicate<class_6880<class_1959>> validBiomes) {
		// References are ignored, and a result with no pieces still makes a start, unlike
		// Minecraft.
		return this.method_38676(new class_7149(generator, noiseConfig, seed, chunkPos, world))
				.filter(p -> validBiomes.test(biomeSource.method_38109(p.position().method_10263() >> 2, p.position().method_10264() >> 2,
						p.position().method_10260() >> 2, noiseConfig.method_42371())))
				.map(p -> new class_3449(p.pieces())).orElse(class_3449.field_16713);
	}

	protected abstract Optional<class_7150> method_38676(class_7149 context);

	public record class_7149(class_2794 comp_562, class_7138 comp_564, long comp_567, class_1923 comp_568, class_5539 comp_569) {
	}

	public record class_7150(class_2338 position, List<class_3443> pieces) {
	}
}
