/*
 * Holds five static tag constants, each built by tag() from one name. The private constructor
 * keeps the class from being instantiated.
 */
package telrero.reterraforged.tags;

import net.minecraft.*;
import telrero.reterraforged.RTFCommon;

public final class RTFBlockTags {
	public static final class_6862<class_2248> SOIL = tag("soil");
	public static final class_6862<class_2248> SEDIMENT = tag("sediment");
	public static final class_6862<class_2248> CLAY = tag("clay");
	public static final class_6862<class_2248> ROCK = tag("rock");
	public static final class_6862<class_2248> ORE_COMPATIBLE = tag("ore_compatible");

	private RTFBlockTags() {
	}

	/**
	 * Pairs registry key field_41254 with a name resolved through RTFCommon.location.
	 */
	private static class_6862<class_2248> tag(String name) {
		return class_6862.method_40092(class_7924.field_41254, RTFCommon.location(name));
	}
}
