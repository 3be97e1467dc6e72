// Stand-in for DataFixerUpper's Codec: reads and writes values through DynamicOps, with errors as DataResults.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;

/**
 * Only part of DataFixerUpper's Codec: there is no BYTE, SHORT or LONG codec and no range checks
 * such as intRange.
 */
public interface Codec<A> {
	Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
	Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);
	Codec<Integer> INT = numeric(Number::intValue);
	Codec<Float> FLOAT = numeric(Number::floatValue);
	Codec<Double> DOUBLE = numeric(Number::doubleValue);

	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		return encode(input, ops, ops.empty());
	}

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return decode(ops, input).map(Pair::getFirst);
	}

	@SuppressWarnings("unchecked")
	private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
		return new Codec<>() {
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return DataResult.success((T) write.apply((DynamicOps<Object>) ops, input));
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return read.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, ops.empty()));
			}
		};
	}

	private static <N extends Number> Codec<N> numeric(Function<Number, N> convert) {
		return primitive((ops, t) -> ops.getNumberValue(t).map(convert), DynamicOps::createNumeric);
	}

	static <A> Codec<A> unit(A value) {
		return MapCodec.unit(value).codec();
	}

	/**
	 * Caches the supplied codec in a plain field with no locking, where DataFixerUpper memoizes it
	 * through Guava's Suppliers.memoize.
	 */
	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
		return new Codec<>() {
			private Codec<A> codec;

			private Codec<A> get() {
				return codec == null ? codec = supplier.get() : codec;
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return get().encode(input, ops, prefix);
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return get().decode(ops, input);
			}
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return new Codec<>() {
			public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
				RecordBuilder<T> builder = ops.mapBuilder();
				input.forEach((k, v) -> {
					DataResult<T> key = keyCodec.encodeStart(ops, k);
					if (key.isSuccess()) builder.add(key.getOrThrow(), valueCodec.encodeStart(ops, v).mapError(e -> MapCodec.at("[" + k + "]", e)));
					else builder.withErrorsFrom(key);
				});
				return builder.build(prefix);
			}

			public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> {
					Map<K, V> out = new LinkedHashMap<>();
					StringJoiner errors = new StringJoiner("; ");
					map.entries().forEach(p -> {
						String at = "[" + ops.getStringValue(p.getFirst()).result().orElse(String.valueOf(p.getFirst())) + "]";
						DataResult<K> k = keyCodec.parse(ops, p.getFirst()).mapError(e -> MapCodec.at(at, e));
						DataResult<V> v = valueCodec.parse(ops, p.getSecond()).mapError(e -> MapCodec.at(at, e));
						if (k.isSuccess() && v.isSuccess()) out.put(k.getOrThrow(), v.getOrThrow());
						k.error().ifPresent(e -> errors.add(e.message()));
						v.error().ifPresent(e -> errors.add(e.message()));
					});
					return MapCodec.withErrors(DataResult.success(Pair.of(out, input)), errors);
				});
			}
		};
	}

	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return new Codec<>() {
			public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
				return input.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix));
			}

			public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<Either<F, S>, T>> a = first.decode(ops, input).map(p -> Pair.of(Either.left(p.getFirst()), p.getSecond()));
				if (a.isSuccess()) return a;
				DataResult<Pair<Either<F, S>, T>> b = second.decode(ops, input).map(p -> Pair.of(Either.right(p.getFirst()), p.getSecond()));
				if (b.isSuccess()) return b;
				return DataResult.error(() -> "Failed to parse either. First: " + a.error().get().message() + "; Second: " + b.error().get().message());
			}
		};
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				List<T> out = new ArrayList<>();
				StringJoiner errors = new StringJoiner("; ");
				for (int i = 0; i < input.size(); i++) {
					String at = "[" + i + "]";
					self.encodeStart(ops, input.get(i)).mapError(e -> MapCodec.at(at, e)).resultOrPartial(errors::add).ifPresent(out::add);
				}
				return MapCodec.withErrors(ops.mergeToList(prefix, out), errors);
			}

			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> out = new ArrayList<>();
					StringJoiner errors = new StringJoiner("; ");
					int[] index = {0};
					stream.forEach(t -> {
						String at = "[" + index[0]++ + "]";
						self.parse(ops, t).mapError(e -> MapCodec.at(at, e)).resultOrPartial(errors::add).ifPresent(out::add);
					});
					return MapCodec.withErrors(DataResult.success(Pair.of(out, ops.empty())), errors);
				});
			}
		};
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				// The missing-key error gives only the field name, where DataFixerUpper's message
				// also appends the input map.
				return value == null ? DataResult.error(() -> "No key " + name) : self.parse(ops, value).mapError(e -> at(name, e));
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix.add(name, self.encodeStart(ops, input).mapError(e -> at(name, e)));
			}
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		MapCodec<A> field = fieldOf(name);
		return new MapCodec<>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				return input.get(name) == null ? DataResult.success(Optional.empty()) : field.decode(ops, input).map(Optional::of);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return input.isPresent() ? field.encode(input.get(), ops, prefix) : prefix;
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return flatXmap(to, s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
			}

			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
			}
		};
	}

	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		Codec<A> self = this;
		return new MapCodec<E>() {
			public <T> DataResult<E> decode(DynamicOps<T> ops, MapLike<T> input) {
				T key = input.get(typeKey);
				// DataFixerUpper's message for a missing type key also appends the input; this one
				// stops at the key name.
				if (key == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]");
				return self.parse(ops, key).mapError(e -> at(typeKey, e)).flatMap(k -> codec.apply(k).decode(ops, input).<E>map(e -> e));
			}

			@SuppressWarnings("unchecked")
			public <T> RecordBuilder<T> encode(E input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				A key = type.apply(input);
				return ((MapCodec<E>) codec.apply(key)).encode(input, ops, prefix.add(typeKey, self.encodeStart(ops, key)));
			}
		}.codec();
	}

	default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return dispatch("type", type, codec);
	}
}
