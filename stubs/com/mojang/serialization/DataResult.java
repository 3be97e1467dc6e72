// Stand-in for DataFixerUpper's DataResult: a value or an error (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
	/**
	 * Error keeps only the message supplier here, while the library's Error record also carries
	 * the partial value and a lifecycle.
	 */
	public record Error<R>(Supplier<String> messageSupplier) {
		public String message() {
			return messageSupplier.get();
		}
	}

	private final R value;
	private final Error<R> error;

	private DataResult(R value, Error<R> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return error(message, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message, R partial) {
		return new DataResult<>(partial, new Error<>(message));
	}

	public Optional<R> result() {
		return error == null ? Optional.ofNullable(value) : Optional.empty();
	}

	public Optional<Error<R>> error() {
		return Optional.ofNullable(error);
	}

	public boolean isSuccess() {
		return error == null;
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (error != null) onError.accept(error.message());
		return Optional.ofNullable(value);
	}

	public R getOrThrow() {
		return getOrThrow(IllegalStateException::new);
	}

	public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
		if (error != null) throw exception.apply(error.message());
		return value;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
		if (error == null) return success(f.apply(value));
		return error(error.messageSupplier, value == null ? null : f.apply(value));
	}

	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
		if (error == null) return f.apply(value);
		if (value == null) return error(error.messageSupplier);
		DataResult<T> next = f.apply(value);
		return error(next.error == null ? error.messageSupplier : () -> error.message() + "; " + next.error.message(), next.value);
	}

	public DataResult<R> mapError(UnaryOperator<String> f) {
		return error == null ? this : error(() -> f.apply(error.message()), value);
	}

	public <T> T mapOrElse(Function<? super R, ? extends T> onSuccess, Function<? super Error<R>, ? extends T> onError) {
		return error == null ? onSuccess.apply(value) : onError.apply(error);
	}
}
