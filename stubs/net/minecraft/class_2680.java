// Stand-in for Minecraft's BlockState (class_2680, with AbstractBlockState's members): the single state of a block.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_2680 {
	/**
	 * Only the Name field is read or written; Minecraft's codec also carries a Properties map.
	 */
	public static final Codec<class_2680> field_24734 = class_7923.field_41175.method_39673().fieldOf("Name").codec().xmap(class_2248::method_9564, class_2680::method_26204);
	private final class_2248 block;

	class_2680(class_2248 block) {
		this.block = block;
	}

	public class_2248 method_26204() {
		return this.block;
	}

	public boolean method_27852(class_2248 block) {
		return this.block == block;
	}

	public boolean method_26164(class_6862<class_2248> tag) {
		return class_7923.field_41175.method_46733(tag).get().method_40241(class_7923.field_41175.method_47983(this.block));
	}

	public boolean method_26215() {
		return (this.block.flags & class_2248.AIR) != 0;
	}

	public boolean method_45474() {
		return (this.block.flags & class_2248.REPLACEABLE) != 0;
	}

	public boolean method_51366() {
		return (this.block.flags & class_2248.PASSABLE) == 0;
	}

	public class_3610 method_26227() {
		return this.block.fluid;
	}

	@Override
	public String toString() {
		return this.block.toString();
	}
}
