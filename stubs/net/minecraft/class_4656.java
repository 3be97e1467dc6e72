// Stand-in for Minecraft's SimpleBlockStateProvider (class_4656): one block state.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_4656(class_2680 field_21314) implements class_4651 {
	public static final MapCodec<class_4656> field_24945 = class_2680.field_24734.fieldOf("state").xmap(class_4656::new, class_4656::field_21314);

	@Override
	public class_2680 method_23455(class_5819 random, class_2338 pos) {
		return this.field_21314;
	}
}
