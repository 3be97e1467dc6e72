// Stand-in for Minecraft's VanillaBiomeParameters (class_6554): the climate points of the stand-in's overworld biomes.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;
import net.minecraft.class_6544.*;

public final class class_6554 {
	private static final class_6546 ALL = range(-1.0F, 1.0F);
	private static final class_6546 INLAND = range(-0.11F, 1.0F);
	private static final class_6546 PLAIN = range(-0.375F, 1.0F);

	/**
	 * Eleven biomes with one point each, all at depth 0; Minecraft's table gives every overworld
	 * biome many points, at several depths.
	 */
	public void method_38185(Consumer<Pair<class_4762, class_5321<class_1959>>> parameters) {
		put(parameters, ALL, ALL, range(-1.05F, -0.455F), ALL, ALL, class_1972.field_9446);
		put(parameters, ALL, ALL, range(-0.455F, -0.19F), ALL, ALL, class_1972.field_9423);
		put(parameters, ALL, ALL, range(-0.19F, -0.11F), ALL, ALL, class_1972.field_9434);
		put(parameters, ALL, ALL, INLAND, ALL, range(-0.05F, 0.05F), class_1972.field_9438);
		put(parameters, ALL, ALL, INLAND, range(-1.0F, -0.375F), ALL, class_1972.field_35114);
		put(parameters, range(-1.0F, -0.45F), ALL, INLAND, PLAIN, ALL, class_1972.field_9452);
		put(parameters, range(-0.45F, -0.15F), ALL, INLAND, PLAIN, ALL, class_1972.field_9420);
		put(parameters, range(-0.15F, 0.55F), range(-1.0F, 0.1F), INLAND, PLAIN, ALL, class_1972.field_9451);
		put(parameters, range(-0.15F, 0.55F), range(0.1F, 1.0F), INLAND, PLAIN, ALL, class_1972.field_9409);
		put(parameters, range(0.55F, 1.0F), range(-1.0F, 0.0F), INLAND, PLAIN, ALL, class_1972.field_9424);
		put(parameters, range(0.55F, 1.0F), range(0.0F, 1.0F), INLAND, PLAIN, ALL, class_1972.field_9449);
	}

	private static class_6546 range(float min, float max) {
		return class_6546.method_38121(min, max);
	}

	private static void put(Consumer<Pair<class_4762, class_5321<class_1959>>> parameters, class_6546 temperature, class_6546 humidity,
			class_6546 continentalness, class_6546 erosion, class_6546 weirdness, class_5321<class_1959> biome) {
		parameters.accept(Pair.of(new class_4762(temperature, humidity, continentalness, erosion, range(0.0F, 0.0F), weirdness, 0L), biome));
	}
}
