// Stand-in for DataFixerUpper's JsonOps: DynamicOps over gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	public JsonElement empty() {
		return JsonNull.INSTANCE;
	}

	public JsonElement createNumeric(Number value) {
		return new JsonPrimitive(value);
	}

	public JsonElement createBoolean(boolean value) {
		return new JsonPrimitive(value);
	}

	public JsonElement createString(String value) {
		return new JsonPrimitive(value);
	}

	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isNumber()) return DataResult.success(p.getAsNumber());
			if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
		}
		return DataResult.error(() -> "Not a number: " + input);
	}

	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
			if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
		}
		return DataResult.error(() -> "Not a boolean: " + input);
	}

	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		return input instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a json array: " + input);
	}

	public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
		if (!(input instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + input);
		return DataResult.success(new MapLike<>() {
			public JsonElement get(String key) {
				JsonElement value = o.get(key);
				return value == null || value.isJsonNull() ? null : value;
			}

			public Stream<Pair<JsonElement, JsonElement>> entries() {
				return o.keySet().stream().map(key -> Pair.of(new JsonPrimitive(key), get(key)));
			}
		});
	}

	public DataResult<JsonElement> mergeToList(JsonElement list, List<JsonElement> values) {
		// Any non-array list is treated as an empty array here, whereas the library's JsonOps
		// returns an error unless the list is an array or the empty value.
		JsonArray result = list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
		values.forEach(result::add);
		return DataResult.success(result);
	}

	public DataResult<JsonElement> mergeToMap(JsonElement map, Map<JsonElement, JsonElement> values) {
		// Any non-object map starts an empty object here; the library's JsonOps returns an error
		// for such a map and reports keys that are not strings as errors.
		JsonObject result = map.isJsonObject() ? map.getAsJsonObject().deepCopy() : new JsonObject();
		values.forEach((key, value) -> result.add(key.getAsString(), value));
		return DataResult.success(result);
	}
}
