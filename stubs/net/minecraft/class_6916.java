// Stand-in for Minecraft's DensityFunctionTypes (class_6916): the few plain function types the stand-in's overworld is built from.
package net.minecraft;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class class_6916 {
	private static final MapCodec<class_6923> CONSTANT = Codec.DOUBLE.fieldOf("argument").xmap(class_6923::new, class_6923::value);
	private static final MapCodec<class_6945> GRADIENT = RecordCodecBuilder.mapCodec(i -> i.group(
		Codec.INT.fieldOf("from_y").forGetter(class_6945::fromY), Codec.INT.fieldOf("to_y").forGetter(class_6945::toY),
		Codec.DOUBLE.fieldOf("from_value").forGetter(class_6945::fromValue), Codec.DOUBLE.fieldOf("to_value").forGetter(class_6945::toValue)
	).apply(i, class_6945::new));

	public static MapCodec<? extends class_6910> method_41066(class_2378<MapCodec<? extends class_6910>> registry) {
		class_2378.method_10230(registry, class_2960.method_60656("constant"), CONSTANT);
		return class_2378.method_10230(registry, class_2960.method_60656("y_clamped_gradient"), GRADIENT);
	}

	public static class_6910 method_40479() {
		return method_40480(0.0);
	}

	public static class_6910 method_40480(double value) {
		return new class_6923(value);
	}

	public static class_6910 method_40481(int fromY, int toY, double fromValue, double toValue) {
		return new class_6945(fromY, toY, fromValue, toValue);
	}

	/**
	 * The range methods are not overridden, so min and max stay infinite, while the game's
	 * constant reports its own value for both.
	 */
	record class_6923(double value) implements class_6910.class_6913 {
		public double method_40464(class_6910.class_6912 pos) {
			return this.value;
		}

		public class_7243<? extends class_6910> method_41062() {
			return class_7243.method_42116(CONSTANT);
		}
	}

	/**
	 * Also unbounded here, while the game's gradient reports the smaller and larger end values.
	 */
	record class_6945(int fromY, int toY, double fromValue, double toValue) implements class_6910.class_6913 {
		public double method_40464(class_6910.class_6912 pos) {
			double t = Math.max(0.0, Math.min(1.0, (pos.comp_372() - this.fromY) / (double) (this.toY - this.fromY)));
			return this.fromValue + t * (this.toValue - this.fromValue);
		}

		public class_7243<? extends class_6910> method_41062() {
			return class_7243.method_42116(GRADIENT);
		}
	}
}
