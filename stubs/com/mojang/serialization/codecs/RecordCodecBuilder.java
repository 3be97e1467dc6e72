// Stand-in for DataFixerUpper's RecordCodecBuilder: a map codec built from fields, each with its getter.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.StringJoiner;
import java.util.function.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		return builder.apply(new Instance<>()).codec();
	}

	private static <O> RecordCodecBuilder<O, O> build(Function<Object[], ?> make, RecordCodecBuilder... fields) {
		return of(Function.identity(), new MapCodec<>() {
			public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
				Object[] args = new Object[fields.length];
				StringJoiner errors = new StringJoiner("; ");
				for (int i = 0; i < args.length; i++) {
					DataResult<?> result = fields[i].codec.decode(ops, input);
					result.error().ifPresent(e -> errors.add(e.message()));
					args[i] = result.result().orElse(null);
				}
				// A failing field makes the whole decode an error with no partial value, even when
				// every field has one; the library's record codec builder combines field partial
				// values.
				return errors.length() == 0 ? DataResult.success((O) make.apply(args)) : DataResult.error(errors::toString);
			}

			public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				for (RecordCodecBuilder field : fields) prefix = field.codec.encode(field.getter.apply(input), ops, prefix);
				return prefix;
			}
		});
	}

	// group is offered for 2, 3, 4, 6, 7, 8, 11 and 15 fields only, while the library's Instance
	// has an overload for each count from 1 to 16.
	public static final class Instance<O> {
		/**
		 * The returned product ignores its Instance argument i, whereas the library's products
		 * build the codec through the applicative passed to apply.
		 */
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2) { return (i, f) -> build(v -> ((BiFunction) f).apply(v[0], v[1]), f1, f2); }
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3) { return (i, f) -> build(v -> ((Function3) f).apply(v[0], v[1], v[2]), f1, f2, f3); }
		public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4) { return (i, f) -> build(v -> ((Function4) f).apply(v[0], v[1], v[2], v[3]), f1, f2, f3, f4); }
		public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4, RecordCodecBuilder<O, E> f5, RecordCodecBuilder<O, F> f6) { return (i, f) -> build(v -> ((Function6) f).apply(v[0], v[1], v[2], v[3], v[4], v[5]), f1, f2, f3, f4, f5, f6); }
		public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4, RecordCodecBuilder<O, E> f5, RecordCodecBuilder<O, F> f6, RecordCodecBuilder<O, G> f7) { return (i, f) -> build(v -> ((Function7) f).apply(v[0], v[1], v[2], v[3], v[4], v[5], v[6]), f1, f2, f3, f4, f5, f6, f7); }
		public <A, B, C, D, E, F, G, H> P8<O, A, B, C, D, E, F, G, H> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4, RecordCodecBuilder<O, E> f5, RecordCodecBuilder<O, F> f6, RecordCodecBuilder<O, G> f7, RecordCodecBuilder<O, H> f8) { return (i, f) -> build(v -> ((Function8) f).apply(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]), f1, f2, f3, f4, f5, f6, f7, f8); }
		public <A, B, C, D, E, F, G, H, I, J, K> P11<O, A, B, C, D, E, F, G, H, I, J, K> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4, RecordCodecBuilder<O, E> f5, RecordCodecBuilder<O, F> f6, RecordCodecBuilder<O, G> f7, RecordCodecBuilder<O, H> f8, RecordCodecBuilder<O, I> f9, RecordCodecBuilder<O, J> f10, RecordCodecBuilder<O, K> f11) { return (i, f) -> build(v -> ((Function11) f).apply(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]), f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11); }
		public <A, B, C, D, E, F, G, H, I, J, K, L, M, N, P> P15<O, A, B, C, D, E, F, G, H, I, J, K, L, M, N, P> group(RecordCodecBuilder<O, A> f1, RecordCodecBuilder<O, B> f2, RecordCodecBuilder<O, C> f3, RecordCodecBuilder<O, D> f4, RecordCodecBuilder<O, E> f5, RecordCodecBuilder<O, F> f6, RecordCodecBuilder<O, G> f7, RecordCodecBuilder<O, H> f8, RecordCodecBuilder<O, I> f9, RecordCodecBuilder<O, J> f10, RecordCodecBuilder<O, K> f11, RecordCodecBuilder<O, L> f12, RecordCodecBuilder<O, M> f13, RecordCodecBuilder<O, N> f14, RecordCodecBuilder<O, P> f15) { return (i, f) -> build(v -> ((Function15) f).apply(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14]), f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15); }
	}

	public interface P2<O, A, B> { RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f); }
	public interface P3<O, A, B, C> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<A, B, C, O> f); }
	public interface P4<O, A, B, C, D> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<A, B, C, D, O> f); }
	public interface P6<O, A, B, C, D, E, F> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function6<A, B, C, D, E, F, O> f); }
	public interface P7<O, A, B, C, D, E, F, G> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function7<A, B, C, D, E, F, G, O> f); }
	public interface P8<O, A, B, C, D, E, F, G, H> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function8<A, B, C, D, E, F, G, H, O> f); }
	public interface P11<O, A, B, C, D, E, F, G, H, I, J, K> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function11<A, B, C, D, E, F, G, H, I, J, K, O> f); }
	public interface P15<O, A, B, C, D, E, F, G, H, I, J, K, L, M, N, P> { RecordCodecBuilder<O, O> apply(Instance<O> i, Function15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, P, O> f); }
}
