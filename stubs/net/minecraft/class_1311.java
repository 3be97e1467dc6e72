// Stand-in for Minecraft's SpawnGroup (class_1311): the spawn groups biomes list mobs under.
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_1311 {
	field_6302("monster"),
	field_6294("creature");

	/**
	 * Any other name decodes as field_6294 here, not as an error.
	 */
	static final Codec<class_1311> CODEC = Codec.STRING.xmap(name -> field_6302.name.equals(name) ? field_6302 : field_6294, g -> g.name);
	private final String name;

	class_1311(String name) {
		this.name = name;
	}
}
