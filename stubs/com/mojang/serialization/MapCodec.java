// Stand-in for DataFixerUpper's MapCodec: reads and writes a value as entries of a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.regex.Pattern;

public abstract class MapCodec<A> {
	private static final Pattern PATH = Pattern.compile("^(\\w+|\\[[^\\]]*\\])(\\.\\w+|\\[[^\\]]*\\])*: ");

	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

	public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

	/**
	 * The library's MapCodec has no such helper; here it prefixes a field name onto an error path,
	 * so at("name", "x: bad") gives "name.x: bad", "[0]: bad" gives "name[0]: bad", and a plain
	 * "bad" gives "name: bad".
	 */
	static String at(String name, String error) {
		if (!PATH.matcher(error).find()) return name + ": " + error;
		return error.startsWith("[") ? name + error : name + "." + error;
	}

	static <R> DataResult<R> withErrors(DataResult<R> result, StringJoiner errors) {
		return errors.length() == 0 ? result : result.flatMap(v -> DataResult.error(errors::toString, v));
	}

	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return self.encode(input, ops, ops.mapBuilder()).build(prefix);
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, input));
			}
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		MapCodec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<B> decode(DynamicOps<T> ops, MapLike<T> input) {
				return self.decode(ops, input).map(to);
			}

			public <T> RecordBuilder<T> encode(B input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return self.encode(from.apply(input), ops, prefix);
			}
		};
	}

	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				return DataResult.success(value);
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix;
			}
		};
	}
}
