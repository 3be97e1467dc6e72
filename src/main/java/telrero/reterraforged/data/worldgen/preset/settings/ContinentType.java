/*
 * Continent layout choice that serializes through CODEC by its lower-case name, so MULTI is
 * written as "multi".
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.class_3542;

public enum ContinentType implements class_3542 {
	MULTI, SINGLE;

	public static final Codec<ContinentType> CODEC = class_3542.method_28140(ContinentType::values);

	@Override
	public String method_15434() {
		// Locale.ROOT keeps the lower-casing the same under any system locale.
		return this.name().toLowerCase(Locale.ROOT);
	}
}
