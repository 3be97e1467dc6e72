// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.function.Function;

public record Either<L, R>(L left, R right, boolean isLeft) {
	public static <L, R> Either<L, R> left(L value) {
		return new Either<>(value, null, true);
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Either<>(null, value, false);
	}

	public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
		return isLeft ? l.apply(left) : r.apply(right);
	}
}
