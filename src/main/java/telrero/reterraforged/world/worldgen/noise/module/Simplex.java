/*
 * Fractal simplex noise: compute delegates to NoiseUtil.fbm with the record's frequency and octave
 * count, adding its seed to the caller's. Each octave halves its weight and doubles its frequency,
 * and the result is clamped to [0, 1].
 */
package telrero.reterraforged.world.worldgen.noise.module;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import telrero.reterraforged.world.worldgen.util.NoiseUtil;

public record Simplex(float frequency, int octaves, int seed) implements Noise {
	public static final MapCodec<Simplex> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Codec.FLOAT.fieldOf("frequency").forGetter(Simplex::frequency),
		Codec.INT.fieldOf("octaves").forGetter(Simplex::octaves),
		Codec.INT.fieldOf("seed").forGetter(Simplex::seed)
	).apply(i, Simplex::new));

	@Override
	public float compute(float x, float z, int seed) {
		return NoiseUtil.fbm(x, z, seed + this.seed, this.frequency, this.octaves);
	}

	@Override
	public MapCodec<Simplex> codec() {
		return CODEC;
	}
}
