// Stand-in for Minecraft's SpawnSettings (class_5483): the mobs of a biome by spawn group.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;

public final class class_5483 {
	/**
	 * Reads only spawners; Minecraft's codec also has creature spawn probability and spawn costs.
	 */
	public static final MapCodec<class_5483> field_26403 = Codec.unboundedMap(class_1311.CODEC, class_1964.CODEC.listOf())
		.fieldOf("spawners").xmap(class_5483::new, s -> s.spawners);
	private final Map<class_1311, List<class_1964>> spawners;

	class_5483(Map<class_1311, List<class_1964>> spawners) {
		this.spawners = Map.copyOf(spawners);
	}

	public class_6012<class_1964> method_31004(class_1311 group) {
		return new class_6012<>(this.spawners.getOrDefault(group, List.of()));
	}

	public record class_1964(class_2960 type, int weight) {
		static final Codec<class_1964> CODEC = RecordCodecBuilder.create(i -> i.group(
			class_2960.field_25139.fieldOf("type").forGetter(class_1964::type), Codec.INT.fieldOf("weight").forGetter(class_1964::weight)
		).apply(i, class_1964::new));
	}
}
