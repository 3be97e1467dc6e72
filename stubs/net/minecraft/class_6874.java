// Stand-in for Minecraft's StructurePlacement (class_6874): where a structure set starts.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_6874 {
	/**
	 * Every type decodes as random_spread here.
	 */
	Codec<class_6874> field_36428 = Codec.STRING.dispatch("type", p -> "minecraft:random_spread", id -> class_6872.field_36420);
}
