// Stand-in for Minecraft's TreeDecorator (class_4662): adds blocks to a grown tree.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

public interface class_4662 {
	Codec<class_4662> field_24962 = class_4651.typed("beehive", class_4659.field_24958);

	void method_23469(class_7402 generator);

	record class_7402(class_5281 world, class_5819 method_43320, List<class_2338> method_43321, List<class_2338> method_43322) {
		public boolean method_43317(class_2338 pos) {
			return this.world.method_8320(pos).method_26215();
		}

		public void method_43318(class_2338 pos, class_2680 state) {
			this.world.method_8652(pos, state, 19);
		}
	}
}
