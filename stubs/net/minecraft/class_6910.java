// Stand-in for Minecraft's DensityFunction (class_6910): a value at a block position, its range, its codec.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.*;
import java.util.function.Function;

public interface class_6910 {
	Codec<class_6910> field_37057 = Codec.lazyInitialized(() -> Codec.either(Codec.DOUBLE,
			class_7923.field_41160.method_39673().<class_6910>dispatch("type", f -> f.method_41062().comp_640(), Function.identity()))
		.xmap(e -> e.map(class_6916::method_40480, Function.identity()),
			f -> f instanceof class_6916.class_6923 c ? Either.left(c.value()) : Either.right(f)));
	/**
	 * Unwraps the entry, so a function read by id is written back inline, while the game keeps the
	 * reference in a holder.
	 */
	Codec<class_6910> field_37059 = class_5381.method_29749(class_7924.field_41240, field_37057).xmap(class_6880::comp_349, class_6880::method_40223);

	double method_40464(class_6912 pos);

	class_6910 method_40469(class_6915 visitor);

	default double comp_377() {
		return Double.NEGATIVE_INFINITY;
	}

	default double comp_378() {
		return Double.POSITIVE_INFINITY;
	}

	class_7243<? extends class_6910> method_41062();

	interface class_6912 {
		int comp_371();

		int comp_372();

		int comp_373();
	}

	record class_6914(int comp_371, int comp_372, int comp_373) implements class_6912 {
	}

	interface class_6913 extends class_6910 {
		@Override
		default class_6910 method_40469(class_6915 visitor) {
			return visitor.apply(this);
		}
	}

	interface class_6915 {
		class_6910 apply(class_6910 function);
	}
}
