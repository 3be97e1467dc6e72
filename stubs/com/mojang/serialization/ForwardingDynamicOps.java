// Stand-in for DataFixerUpper's ForwardingDynamicOps: DynamicOps that hand every call to another.
package com.mojang.serialization;

import java.util.*;
import java.util.stream.Stream;

public abstract class ForwardingDynamicOps<T> implements DynamicOps<T> {
	protected final DynamicOps<T> delegate;

	protected ForwardingDynamicOps(DynamicOps<T> delegate) {
		this.delegate = delegate;
	}

	public T empty() {
		return delegate.empty();
	}

	public T createNumeric(Number value) {
		return delegate.createNumeric(value);
	}

	public T createBoolean(boolean value) {
		return delegate.createBoolean(value);
	}

	public T createString(String value) {
		return delegate.createString(value);
	}

	public DataResult<Number> getNumberValue(T input) {
		return delegate.getNumberValue(input);
	}

	public DataResult<String> getStringValue(T input) {
		return delegate.getStringValue(input);
	}

	public DataResult<Boolean> getBooleanValue(T input) {
		return delegate.getBooleanValue(input);
	}

	public DataResult<Stream<T>> getStream(T input) {
		return delegate.getStream(input);
	}

	public DataResult<MapLike<T>> getMap(T input) {
		return delegate.getMap(input);
	}

	public DataResult<T> mergeToList(T list, List<T> values) {
		return delegate.mergeToList(list, values);
	}

	public DataResult<T> mergeToMap(T map, Map<T, T> values) {
		return delegate.mergeToMap(map, values);
	}
}
