// Stand-in for DataFixerUpper's DynamicOps: creates and reads the values of one data format.
package com.mojang.serialization;

import java.util.*;
import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T createNumeric(Number value);

	T createBoolean(boolean value);

	T createString(String value);

	DataResult<Number> getNumberValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Boolean> getBooleanValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<MapLike<T>> getMap(T input);

	DataResult<T> mergeToList(T list, List<T> values);

	DataResult<T> mergeToMap(T map, Map<T, T> values);

	default RecordBuilder<T> mapBuilder() {
		return new RecordBuilder<>(this);
	}
}
