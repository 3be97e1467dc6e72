// Stand-in for Minecraft's Biome (class_1959): climate numbers, mob spawns and the placed features by step.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class class_1959 {
	/**
	 * Only temperature, downfall, spawns and features are encoded here; Minecraft's biome codec
	 * also needs fields such as effects.
	 */
	public static final Codec<class_1959> field_25819 = RecordCodecBuilder.create(i -> i.group(
		Codec.FLOAT.fieldOf("temperature").forGetter(b -> b.temperature),
		Codec.FLOAT.fieldOf("downfall").forGetter(b -> b.downfall),
		class_5483.field_26403.forGetter(class_1959::method_30966),
		class_5485.field_26413.forGetter(class_1959::method_30970)
	).apply(i, class_1959::new));
	public static final Codec<class_6880<class_1959>> field_24677 = class_5381.method_29749(class_7924.field_41236, field_25819);
	private final float temperature, downfall;
	private final class_5483 spawnSettings;
	private final class_5485 generationSettings;

	class_1959(float temperature, float downfall, class_5483 spawnSettings, class_5485 generationSettings) {
		this.temperature = temperature;
		this.downfall = downfall;
		this.spawnSettings = spawnSettings;
		this.generationSettings = generationSettings;
	}

	public class_5483 method_30966() {
		return this.spawnSettings;
	}

	public class_5485 method_30970() {
		return this.generationSettings;
	}
}
