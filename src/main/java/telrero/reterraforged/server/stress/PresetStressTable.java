/*
 * Builds the list of settings the stress test can vary by walking the record components of Preset
 * and their public fields recursively. Numbers take their range from PresetLimitTable, booleans
 * and enums use their constants as extremes, and the structure map becomes three settings on one
 * entry. Each Setting pairs a text parser with a setter that writes into a Preset.
 */
package telrero.reterraforged.server.stress;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.class_7057;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.data.worldgen.preset.settings.StructureSettings.StructureSetEntry;

public final class PresetStressTable {
	/**
	 * Built once when the class loads. An int or float field with no PresetLimitTable entry throws
	 * here, so class initialization fails.
	 */
	public static final List<Setting<?>> SETTINGS = settings();

	private PresetStressTable() {
	}

	private static List<Setting<?>> settings() {
		List<Setting<?>> settings = new ArrayList<>();
		for (RecordComponent section : Preset.class.getRecordComponents()) {
			// Each path starts with the accessor call, for example climate(), matching the names
			// in PresetLimitTable.
			add(section.getName() + "()", section.getType(), settings);
		}
		return List.copyOf(settings);
	}

	private static void add(String path, Class<?> type, List<Setting<?>> settings) {
		for (Field field : type.getFields()) {
			String name = path + "." + field.getName();
			Class<?> t = field.getType();
			// settingsVersion is skipped, because as an int without a limit entry it would throw
			// below.
			if (Modifier.isStatic(field.getModifiers()) || name.equals("miscellaneous().settingsVersion")) {
				continue;
			}
			if (t == int.class || t == float.class) {
				settings.add(numeric(PresetLimitTable.LIMITS.stream().filter(l -> l.name().equals(name)).findFirst()
					.orElseThrow(() -> new IllegalStateException("no limit for " + name))));
			} else if (t == boolean.class) {
				// Booleans have no min or max, and only the exact text true or false parses.
				settings.add(new Setting<Object>(name, null, null, List.of(false, true), PresetStressTable::bool, (p, v) -> PresetLimitTable.access(p, name, v)));
			} else if (t.isEnum()) {
				List<Object> values = List.of(t.getEnumConstants());
				// Enum text matches a constant name ignoring case, so single gives SINGLE.
				settings.add(new Setting<>(name, null, null, values, text -> values.stream().filter(v -> ((Enum<?>) v).name().equalsIgnoreCase(text)).findFirst()
					.orElseThrow(() -> new IllegalArgumentException(text + " is none of " + values)), (p, v) -> PresetLimitTable.access(p, name, v)));
			} else if (Map.class.isAssignableFrom(t)) {
				// A Map field yields three settings on the field_37146 entry instead of recursing
				// into the map.
				settings.add(village("spacing", 1, 1000, (e, v) -> e.spacing = v));
				settings.add(village("separation", 0, 999, (e, v) -> e.separation = v));
				settings.add(village("salt", Integer.MIN_VALUE, Integer.MAX_VALUE, (e, v) -> e.salt = v));
			} else {
				add(name, t, settings);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Number> Setting<T> numeric(PresetLimits.Limit<T> limit) {
		// The type of the limit's min picks the parser: Integer.valueOf for int limits and
		// Float.valueOf otherwise.
		Function<String, T> parser = text -> (T) (limit.min() instanceof Integer ? (Number) Integer.valueOf(text) : Float.valueOf(text));
		// The extremes are just the two bounds.
		return new Setting<>(limit.name(), limit.min(), limit.max(), List.of(limit.min(), limit.max()), parser, limit.setter());
	}

	private static Setting<Integer> village(String field, int min, int max, ObjIntConsumer<StructureSetEntry> setter) {
		// The setter looks the entry up again on every write, so the entry must still be in the
		// map.
		return new Setting<>("structures().entries[minecraft:villages]." + field, min, max, List.of(min, max), Integer::valueOf, (p, v) -> {
			StructureSetEntry entry = p.structures().entries.get(class_7057.field_37146);
			setter.accept(entry, v);
			// After any write, separation is pulled into 0..spacing-1: spacing 5 with separation 9
			// gives 4, and spacing 0 gives 0. Long arithmetic keeps spacing-1 from overflowing
			// when spacing is Integer.MIN_VALUE.
			entry.separation = (int) Math.max(0, Math.min(entry.spacing - 1L, entry.separation));
		});
	}

	private static Object bool(String text) {
		return switch (text) {
			case "true" -> true;
			case "false" -> false;
			default -> throw new IllegalArgumentException(text + " is not true or false");
		};
	}
}
