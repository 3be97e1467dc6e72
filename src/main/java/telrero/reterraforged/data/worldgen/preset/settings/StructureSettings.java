/*
 * Placement overrides per structure set, keyed by structure set registry key, which
 * PresetStructureSets applies to the patch. ENTRIES serializes the map as an object keyed by
 * resource location. Decoding copies the map into a LinkedHashMap, which keeps the decoded order
 * and leaves the map modifiable.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import net.minecraft.*;

public class StructureSettings {
	static final Codec<Map<class_5321<class_7059>, StructureSetEntry>> ENTRIES = Codec
		.unboundedMap(class_5321.method_39154(class_7924.field_41248), StructureSetEntry.CODEC)
		.xmap(LinkedHashMap::new, entries -> entries);
	/**
	 * The default holds one enabled entry for class_7057.field_37146 with spacing 34, separation 8
	 * and salt 10387312. Wrapping Map.of in a LinkedHashMap keeps the map mutable for the stress
	 * setters and for decoding.
	 */
	public Map<class_5321<class_7059>, StructureSetEntry> entries = new LinkedHashMap<>(Map.of(class_7057.field_37146, new StructureSetEntry(34, 8, 10387312, false)));

	public static class StructureSetEntry {
		/**
		 * disabled is optional and defaults to false, so entries written without it stay enabled.
		 */
		static final Codec<StructureSetEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.INT.fieldOf("spacing").forGetter(e -> e.spacing),
			Codec.INT.fieldOf("separation").forGetter(e -> e.separation),
			Codec.INT.fieldOf("salt").forGetter(e -> e.salt),
			Codec.BOOL.optionalFieldOf("disabled", false).forGetter(e -> e.disabled)
		).apply(i, StructureSetEntry::new));

		public int spacing;
		public int separation;
		public int salt;
		public boolean disabled;

		public StructureSetEntry(int spacing, int separation, int salt, boolean disabled) {
			this.spacing = spacing;
			this.separation = separation;
			this.salt = salt;
			this.disabled = disabled;
		}
	}
}
