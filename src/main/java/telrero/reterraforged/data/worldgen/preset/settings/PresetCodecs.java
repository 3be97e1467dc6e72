/*
 * Reflective codec for Preset. Writing walks every instance field, encodes the field types listed
 * in VALUES directly and writes any other type as a nested map keyed by field name. Reading starts
 * from defaults and overwrites only the keys present, so missing keys keep default values. A bad
 * leaf value becomes an error result that names its dotted path.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.lang.reflect.*;
import java.util.*;

final class PresetCodecs {
	/**
	 * The Map entry covers the only map-typed setting, structures().entries, with ENTRIES.
	 */
	private static final Map<Class<?>, Codec<?>> VALUES = Map.of(int.class, Codec.INT, float.class, Codec.FLOAT, boolean.class, Codec.BOOL,
		ContinentType.class, ContinentType.CODEC, Map.class, StructureSettings.ENTRIES);
	static final Codec<Preset> PRESET = new Codec<>() {
		@Override
		public <T> DataResult<T> encode(Preset input, DynamicOps<T> ops, T prefix) {
			return write(input, ops, prefix);
		}

		@Override
		public <T> DataResult<Pair<Preset, T>> decode(DynamicOps<T> ops, T input) {
			Preset preset = Presets.makeDefault();
			// Input that has a settingsVersion key overwrites this, and otherwise 0 makes
			// Preset.migrate upgrade the preset.
			preset.miscellaneous().settingsVersion = 0;
			try {
				read(preset, ops, input, "");
				return DataResult.success(Pair.of(preset, input));
			} catch (IllegalStateException e) {
				return DataResult.error(e::getMessage);
			}
		}
	};

	private PresetCodecs() {
	}

	@SuppressWarnings("unchecked")
	private static <T> DataResult<T> write(Object owner, DynamicOps<T> ops, T prefix) {
		RecordBuilder<T> builder = ops.mapBuilder();
		for (Field field : fields(owner)) {
			Codec<Object> codec = (Codec<Object>) VALUES.get(field.getType());
			Object value = access(field, owner, null);
			// Types outside VALUES recurse, writing the nested section as its own map.
			builder.add(field.getName(), codec != null ? codec.encodeStart(ops, value) : write(value, ops, ops.empty()));
		}
		return builder.build(prefix);
	}

	private static <T> void read(Object owner, DynamicOps<T> ops, T input, String path) {
		MapLike<T> map = ops.getMap(input).getOrThrow();
		// Unknown input keys are ignored, because only the fields of the owner are looked up.
		for (Field field : fields(owner)) {
			T value = map.get(field.getName());
			Codec<?> codec = VALUES.get(field.getType());
			if (value != null && codec != null) {
				// The path prefix builds names such as climate.temperature.scale: ..., and the
				// thrown IllegalStateException is turned into an error result by decode.
				access(field, owner, codec.parse(ops, value).getOrThrow(e -> new IllegalStateException(path + field.getName() + ": " + e)));
			} else if (value != null) {
				// Nested sections are filled in place rather than replaced, which works with the
				// final record components of Preset.
				read(access(field, owner, null), ops, value, path + field.getName() + ".");
			}
		}
	}

	private static List<Field> fields(Object owner) {
		List<Field> fields = new ArrayList<>();
		// Preset's component fields are private, so its declared fields are used and setAccessible
		// makes them readable. Other sections expose public fields only.
		for (Field field : owner instanceof Preset ? Preset.class.getDeclaredFields() : owner.getClass().getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * Sets the field only when value is non-null and then returns its current value, so a null
	 * value turns this into a getter and null can never be stored.
	 */
	static Object access(Field field, Object owner, Object value) {
		try {
			if (value != null) {
				field.set(owner, value);
			}
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
