// Stand-in for Minecraft's Feature (class_3031): a kind of world decoration.
package net.minecraft;

import com.mojang.serialization.*;

public abstract class class_3031<FC extends class_3037> {
	/**
	 * Only two features are registered here, while Minecraft registers many more.
	 */
	public static final class_3031<class_4643> field_24134 = method_13150("tree", new class_2944(class_4643.field_24921));
	public static final class_3031<class_3111> field_13561 = method_13150("monster_room", new class_3103(class_3111.field_24893));
	private final MapCodec<class_2975<FC, class_3031<FC>>> field_24837;

	public class_3031(Codec<FC> configCodec) {
		this.field_24837 = configCodec.fieldOf("config").xmap(config -> new class_2975<>(this, config), class_2975::comp_333);
	}

	private static <C extends class_3037, F extends class_3031<C>> F method_13150(String name, F feature) {
		return class_2378.method_10230(class_7923.field_41144, class_2960.method_60656(name), feature);
	}

	public MapCodec<class_2975<FC, class_3031<FC>>> method_28627() {
		return this.field_24837;
	}

	public abstract boolean method_13151(class_5821<FC> context);
}
