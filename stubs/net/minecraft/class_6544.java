// Stand-in for Minecraft's MultiNoiseUtil (class_6544): climate points, ranges and the nearest-entry search. The mod's hook (a mixin in the real mod): the sampler and its points are the mod's TerraBlender ones (TBClimateSampler, TBTargetPoint).
package net.minecraft;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import telrero.reterraforged.world.worldgen.terrablender.*;

public final class class_6544 {
	public static float method_38666(long value) {
		return value / 10000.0F;
	}

	public static long method_38665(float value) {
		return (long) (value * 10000.0F);
	}

	public record class_6546(long comp_103, long comp_104) {
		/**
		 * Nothing here rejects a min above max, which Minecraft's codec does.
		 */
		public static final Codec<class_6546> field_34478 = Codec.either(Codec.FLOAT, Codec.FLOAT.listOf()).xmap(
			e -> e.map(class_6546::method_38120, l -> method_38121(l.get(0), l.get(1))),
			r -> r.comp_103 == r.comp_104 ? Either.left(method_38666(r.comp_103))
				: Either.right(List.of(method_38666(r.comp_103), method_38666(r.comp_104))));

		public static class_6546 method_38120(float value) {
			return method_38121(value, value);
		}

		/**
		 * Takes min above max without complaint; Minecraft's throws IllegalArgumentException
		 * there.
		 */
		public static class_6546 method_38121(float min, float max) {
			return new class_6546(method_38665(min), method_38665(max));
		}

		long distance(long value) {
			return value < this.comp_103 ? this.comp_103 - value : value > this.comp_104 ? value - this.comp_104 : 0L;
		}
	}

	public record class_4762(class_6546 comp_105, class_6546 comp_106, class_6546 comp_107, class_6546 comp_108, class_6546 comp_109,
			class_6546 comp_110, long comp_111) {
		public static final Codec<class_4762> field_24679 = RecordCodecBuilder.create(i -> i.group(
			class_6546.field_34478.fieldOf("temperature").forGetter(class_4762::comp_105),
			class_6546.field_34478.fieldOf("humidity").forGetter(class_4762::comp_106),
			class_6546.field_34478.fieldOf("continentalness").forGetter(class_4762::comp_107),
			class_6546.field_34478.fieldOf("erosion").forGetter(class_4762::comp_108),
			class_6546.field_34478.fieldOf("depth").forGetter(class_4762::comp_109),
			class_6546.field_34478.fieldOf("weirdness").forGetter(class_4762::comp_110),
			Codec.FLOAT.fieldOf("offset").xmap(class_6544::method_38665, class_6544::method_38666).forGetter(class_4762::comp_111)
		).apply(i, class_4762::new));

		public long method_24381(class_6553 p) {
			long t = this.comp_105.distance(p.comp_112), h = this.comp_106.distance(p.comp_113), c = this.comp_107.distance(p.comp_114),
				e = this.comp_108.distance(p.comp_115), d = this.comp_109.distance(p.comp_116), w = this.comp_110.distance(p.comp_117);
			return t * t + h * h + c * c + e * e + d * d + w * w + this.comp_111 * this.comp_111;
		}
	}

	public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117, double uniqueness)
			implements TBTargetPoint {
		@Override
		public double getUniqueness() {
			return this.uniqueness;
		}
	}

	public static final class class_6552 implements TBClimateSampler {
		private final class_6910[] parameters;
		private volatile class_6910 uniqueness;

		public class_6552(class_6910 temperature, class_6910 humidity, class_6910 continentalness, class_6910 erosion, class_6910 depth,
				class_6910 weirdness, List<class_4762> spawnTarget) {
			// The spawn targets are dropped; Minecraft's sampler keeps them to pick a spawn point.
			this.parameters = new class_6910[] {temperature, humidity, continentalness, erosion, depth, weirdness};
		}

		public class_6553 method_40444(int x, int y, int z) {
			class_6910.class_6914 pos = new class_6910.class_6914(x << 2, y << 2, z << 2);
			long[] values = new long[6];
			for (int i = 0; i < 6; i++) {
				values[i] = method_38665((float) this.parameters[i].method_40464(pos));
			}
			class_6910 u = this.uniqueness;
			return new class_6553(values[0], values[1], values[2], values[3], values[4], values[5], u == null ? Double.NaN : u.method_40464(pos));
		}

		@Override
		public void setUniqueness(class_6910 uniqueness) {
			this.uniqueness = uniqueness;
		}
	}

	public static final class class_6547<T> {
		private final List<Pair<class_4762, T>> field_34481;

		public class_6547(List<Pair<class_4762, T>> entries) {
			this.field_34481 = List.copyOf(entries);
		}

		public static <T> Codec<class_6547<T>> method_49497(MapCodec<T> valueCodec) {
			Codec<Pair<class_4762, T>> entry = RecordCodecBuilder.create(i -> i.group(
				class_4762.field_24679.fieldOf("parameters").forGetter(Pair::getFirst), valueCodec.forGetter(Pair::getSecond)
			).apply(i, Pair::of));
			return entry.listOf().xmap(class_6547::new, class_6547::method_38128);
		}

		public List<Pair<class_4762, T>> method_38128() {
			return this.field_34481;
		}

		/**
		 * Scans all entries and keeps the first nearest, giving null when the list is empty;
		 * Minecraft builds a search tree, which refuses an empty list.
		 */
		public T method_39530(class_6553 point) {
			T best = null;
			long distance = Long.MAX_VALUE;
			for (Pair<class_4762, T> entry : this.field_34481) {
				long d = entry.getFirst().method_24381(point);
				if (d < distance) {
					distance = d;
					best = entry.getSecond();
				}
			}
			return best;
		}
	}
}
