/*
 * Applies a preset's structure-set entries to a patch layer in map order. Disabled entries remove
 * the set, and the other entries keep the base set's structures but replace its placement with a
 * spread built from the entry's spacing, separation and salt. matches tells whether a set already
 * has that spread placement with those three values.
 */
package telrero.reterraforged.data.worldgen.preset;

import net.minecraft.*;
import telrero.reterraforged.data.worldgen.PresetPatch;
import telrero.reterraforged.data.worldgen.preset.settings.*;

public final class PresetStructureSets {
	private PresetStructureSets() {
	}

	public static void bootstrap(Preset preset, PresetPatch.Layer<class_7059> registry) {
		preset.structures().entries.forEach((key, entry) -> {
			if (entry.disabled) {
				registry.remove(key);
			} else {
				// A key with no base set is skipped, since ifPresent does nothing on an empty
				// result, so entries cannot add new structure sets.
				registry.base(key).ifPresent(set -> registry.method_46838(key, new class_7059(set.comp_510(),
					new class_6872(entry.spacing, entry.separation, class_6873.field_36421, entry.salt))));
			}
		});
	}

	public static boolean matches(class_7059 set, StructureSettings.StructureSetEntry entry) {
		// False when the placement is not a class_6872 spread, even if the numbers would match.
		return set.comp_511() instanceof class_6872 spread && spread.method_41632() == entry.spacing
			&& spread.method_41633() == entry.separation && spread.method_41645() == entry.salt;
	}
}
