// Stand-in for Minecraft's ConfiguredFeature (class_2975): a feature with its settings.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
	public static final Codec<class_2975<?, ?>> field_25833 = class_7923.field_41144.method_39673().dispatch(class_2975::comp_332, class_3031::method_28627);
	public static final Codec<class_6880<class_2975<?, ?>>> field_24833 = class_5381.method_29749(class_7924.field_41239, field_25833);

	static {
		class_3031<?> load = class_3031.field_24134;
	}

	public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
		// This skips Minecraft's check that the origin is valid for placing blocks.
		return this.comp_332.method_13151(new class_5821<>(world, generator, random, origin, this.comp_333));
	}
}
