/*
 * Cellular noise that gives a point the random value in [0, 1) of its nearest jittered feature
 * point, so all points nearest the same feature point share one flat value. The record's own seed
 * is added to the caller's.
 */
package telrero.reterraforged.world.worldgen.noise.module;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import telrero.reterraforged.world.worldgen.util.NoiseUtil;

public record Cellular(float frequency, float jitter, int seed) implements Noise {
	public static final MapCodec<Cellular> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Codec.FLOAT.fieldOf("frequency").forGetter(Cellular::frequency),
		Codec.FLOAT.fieldOf("jitter").forGetter(Cellular::jitter),
		Codec.INT.fieldOf("seed").forGetter(Cellular::seed)
	).apply(i, Cellular::new));

	@Override
	public float compute(float x, float z, int seed) {
		return NoiseUtil.rand(NoiseUtil.cells(x * this.frequency, z * this.frequency, this.jitter, seed + this.seed).h1);
	}

	@Override
	public MapCodec<Cellular> codec() {
		return CODEC;
	}
}
