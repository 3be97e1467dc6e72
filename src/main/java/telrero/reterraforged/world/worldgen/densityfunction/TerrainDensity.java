/*
 * Gives terrain density as the surface height in blocks minus y, positive below ground. Caves are
 * cut away from the surface and from minY. Without a bound context every sample returns -1. The
 * surface is read through the public CellSampler.cell, which uses the tile cache. Cheese caves
 * come from thresholded value noise, and spaghetti tunnels come from places where two noises are
 * both near zero.
 */
package telrero.reterraforged.world.worldgen.densityfunction;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.*;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.util.NoiseUtil;

public record TerrainDensity(float cheese, float spaghetti, int minY, GeneratorContext context) implements class_6910.class_6913 {
	/**
	 * The context is not encoded, so decoded instances stay unbound until wrap supplies one.
	 */
	public static final MapCodec<TerrainDensity> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Codec.FLOAT.fieldOf("cheese_probability").forGetter(TerrainDensity::cheese),
		Codec.FLOAT.fieldOf("spaghetti_probability").forGetter(TerrainDensity::spaghetti),
		Codec.INT.fieldOf("min_y").forGetter(TerrainDensity::minY)
	).apply(i, TerrainDensity::new));

	public TerrainDensity(float cheese, float spaghetti, int minY) {
		this(cheese, spaghetti, minY, null);
	}

	@Override
	public double method_40464(class_6910.class_6912 pos) {
		if (this.context == null) {
			return -1.0;
		}
		int x = pos.comp_371(), y = pos.comp_372(), z = pos.comp_373();
		double density = this.context.levels.scale(CellSampler.cell(this.context, x, z).height) - y;
		// Keeps an 8-block crust below the surface and an 8-block floor above minY free of caves.
		// Points above ground also return here.
		if (density <= 8.0 || y <= this.minY + 8) {
			return density;
		}
		// fade ramps from 0 to 1 over the next 8 blocks of depth and height. For example, density
		// 12 far above minY gives 0.5.
		double fade = Math.min(1.0, Math.min(density - 8.0, y - this.minY - 8.0) / 8.0);
		int seed = this.context.seed;
		double cave = 0.0;
		if (this.cheese > 0.0F) {
			// The threshold drops as cheese grows. Cheese 1 gives 0.85-0.6=0.25, so any noise
			// above 0.25 opens a cave.
			cave = Math.max(cave, noise(x * 0.015, y * 0.03, z * 0.015, seed) - (0.85 - 0.6 * this.cheese));
		}
		if (this.spaghetti > 0.0F) {
			double a = noise(x * 0.06, y * 0.3, z * 0.06, seed + 1), b = noise(x * 0.06, y * 0.3, z * 0.06, seed + 2);
			double width = 0.1 + 0.3 * this.spaghetti;
			// This is positive only where both noises are within width of zero, which forms thin
			// tunnels. For example, spaghetti 1 gives width 0.4.
			cave = Math.max(cave, width * width - a * a - b * b);
		}
		// Cave strength is scaled by 64 blocks and blended with the plain density by fade, so
		// caves open gradually below the crust.
		return cave > 0.0 ? -cave * 64.0 * fade + (1.0 - fade) * density : density;
	}

	/**
	 * Trilinear value noise: the bits of i select one of the eight lattice corners, each weighted
	 * by the smoothstep fractions.
	 */
	static double noise(double x, double y, double z, int seed) {
		int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
		double fx = smooth(x - x0), fy = smooth(y - y0), fz = smooth(z - z0);
		double result = 0.0;
		for (int i = 0; i < 8; i++) {
			int dx = i & 1, dy = (i >> 1) & 1, dz = i >> 2;
			result += hash(x0 + dx, y0 + dy, z0 + dz, seed) * (dx == 0 ? 1 - fx : fx) * (dy == 0 ? 1 - fy : fy) * (dz == 0 ? 1 - fz : fz);
		}
		return result;
	}

	private static double smooth(double t) {
		return t * t * (3.0 - 2.0 * t);
	}

	private static double hash(int x, int y, int z, int seed) {
		// The low 24 bits are divided by 0x7fffff, giving 0 to about 2.0, and shifted down by 1.
		// For example, 0 maps to -1 and 0xffffff to just above 1.
		return (NoiseUtil.hash(x, y, seed ^ z * 0x9e3779b1) & 0xffffff) / (double) 0x7fffff - 1.0;
	}

	@Override
	public double comp_377() {
		return -1024.0;
	}

	@Override
	public double comp_378() {
		return 1024.0;
	}

	@Override
	public class_7243<? extends class_6910> method_41062() {
		return class_7243.method_42116(CODEC);
	}
}
