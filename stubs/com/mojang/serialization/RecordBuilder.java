// Stand-in for DataFixerUpper's RecordBuilder: collects a map's entries and errors.
package com.mojang.serialization;

import java.util.*;

public final class RecordBuilder<T> {
	private final DynamicOps<T> ops;
	private final Map<T, T> entries = new LinkedHashMap<>();
	private final StringJoiner errors = new StringJoiner("; ");

	RecordBuilder(DynamicOps<T> ops) {
		this.ops = ops;
	}

	public RecordBuilder<T> add(T key, DataResult<T> value) {
		value.resultOrPartial(errors::add).ifPresent(v -> entries.put(key, v));
		return this;
	}

	public RecordBuilder<T> add(String key, DataResult<T> value) {
		return add(ops.createString(key), value);
	}

	public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
		result.error().ifPresent(e -> errors.add(e.message()));
		return this;
	}

	public DataResult<T> build(T prefix) {
		return MapCodec.withErrors(ops.mergeToMap(prefix, entries), errors);
	}
}
