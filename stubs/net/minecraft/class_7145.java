// Stand-in for Minecraft's WorldPreset (class_7145): the dimensions a world type creates.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;

public record class_7145(Map<class_5321<class_5363>, class_5363> field_37727) {
	/**
	 * Minecraft's codec also rejects a preset without an overworld.
	 */
	public static final Codec<class_7145> field_37725 = Codec.unboundedMap(class_5321.method_39154(class_7924.field_41224), class_5363.field_25411)
		.fieldOf("dimensions").codec().xmap(class_7145::new, class_7145::field_37727);

	public Optional<class_5363> method_41584() {
		return Optional.ofNullable(this.field_37727.get(class_5363.field_25412));
	}
}
