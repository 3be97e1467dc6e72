// Stand-in for Minecraft's SimpleRegistry (class_2370): an insertion-ordered registry; tags from code and data/*/tags json.
package net.minecraft;

import com.google.gson.JsonParser;
import com.mojang.serialization.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
	static final Map<class_6862<?>, List<String>> BUILTIN_TAGS = new ConcurrentHashMap<>();
	private final class_5321<? extends class_2378<T>> key;

	static {
		Object[] hostTags = {class_3481.field_15475, class_7045.field_37045};
	}
	private final Map<class_5321<T>, class_6880.class_6883<T>> byKey = new LinkedHashMap<>();
	private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
	private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new ConcurrentHashMap<>();

	public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
		this.key = key;
	}

	static <T> class_6862<T> tag(class_5321<? extends class_2378<T>> registry, String id, String... values) {
		class_6862<T> tag = class_6862.method_40092(registry, class_2960.method_60654(id));
		BUILTIN_TAGS.put(tag, List.of(values));
		return tag;
	}

	/**
	 * Registering a key that is already present replaces its value here; Minecraft's registry
	 * throws instead, and refuses new entries once frozen.
	 */
	public synchronized class_6880.class_6883<T> method_10272(class_5321<T> key, T value, class_9248 info) {
		class_6880.class_6883<T> ref = this.method_44298(key);
		ref.value = value;
		this.byValue.put(value, ref);
		this.tags.clear();
		return ref;
	}

	synchronized class_6880.class_6883<T> method_44298(class_5321<T> key) {
		return this.byKey.computeIfAbsent(key, k -> new class_6880.class_6883<>(k, null));
	}

	public class_5321<? extends class_2378<T>> method_46765() {
		return this.key;
	}

	public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
		return Optional.ofNullable(this.byKey.get(key)).filter(ref -> ref.value != null);
	}

	public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
		return this.method_46746(class_5321.method_29179(this.key, id));
	}

	public Stream<class_6880.class_6883<T>> method_42017() {
		return List.copyOf(this.byKey.values()).stream().filter(ref -> ref.value != null);
	}

	public class_2960 method_10221(T value) {
		class_6880.class_6883<T> ref = this.byValue.get(value);
		return ref == null ? null : ref.method_40237().method_29177();
	}

	public T method_29107(class_5321<T> key) {
		return this.method_46746(key).map(class_6880.class_6883::comp_349).orElse(null);
	}

	public T method_63535(class_2960 id) {
		return this.method_29107(class_5321.method_29179(this.key, id));
	}

	public class_6880<T> method_47983(T value) {
		class_6880.class_6883<T> ref = this.byValue.get(value);
		return ref != null ? ref : class_6880.method_40223(value);
	}

	public Codec<T> method_39673() {
		return class_2960.field_25139.flatXmap(id -> this.found(this.method_63535(id), "key", id), value -> this.found(this.method_10221(value), "element", value));
	}

	private <V> DataResult<V> found(V result, String kind, Object input) {
		return result != null ? DataResult.success(result) : DataResult.error(() -> "Unknown registry " + kind + " in " + this.key.method_29177() + ": " + input);
	}

	public Iterator<T> iterator() {
		return this.method_42017().map(class_6880.class_6883::comp_349).iterator();
	}

	/**
	 * A tag is built on first use from code-declared values and matching tag json on the class
	 * path, and an unknown tag gives an empty list; Minecraft gives an empty Optional for a tag
	 * that no data pack loaded.
	 */
	public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
		return Optional.of(this.tags.computeIfAbsent(tag, t -> {
			Set<class_6880<T>> entries = new LinkedHashSet<>();
			this.collect(t.comp_327(), entries);
			return new class_6885.class_6888<>(t, List.copyOf(entries));
		}));
	}

	private void collect(class_2960 tagId, Set<class_6880<T>> out) {
		List<String> values = new ArrayList<>(BUILTIN_TAGS.getOrDefault(class_6862.method_40092(this.key, tagId), List.of()));
		String file = "data/" + tagId.method_12836() + "/tags/" + this.key.method_29177().method_12832() + "/" + tagId.method_12832() + ".json";
		try {
			for (URL url : Collections.list(class_2370.class.getClassLoader().getResources(file))) {
				try (Reader reader = new InputStreamReader(url.openStream())) {
					// All files' values are merged and each entry must be a plain string;
					// Minecraft tag files also allow a replace flag and object entries with an id
					// and a required flag.
					JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String value : values) {
			if (value.startsWith("#")) {
				this.collect(class_2960.method_60654(value.substring(1)), out);
			} else {
				this.method_10223(class_2960.method_60654(value)).ifPresent(out::add);
			}
		}
	}
}
