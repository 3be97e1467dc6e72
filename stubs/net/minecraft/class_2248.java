// Stand-in for Minecraft's Block (class_2248, with AbstractBlock's members): one state per block.
package net.minecraft;

public class class_2248 {
	static final int AIR = 1, REPLACEABLE = 2, PASSABLE = 4, LIQUID = 8;
	private final class_3620 color;
	final int flags;
	private final class_2680 state;
	final class_3610 fluid;

	public class_2248(class_3620 color, int flags) {
		this.color = color;
		this.flags = flags;
		// Only one state is made per block, where Minecraft builds a state for each combination of
		// the block's properties.
		this.state = new class_2680(this);
		this.fluid = (flags & LIQUID) != 0 ? new class_3610(this.state) : class_3610.EMPTY;
	}

	public class_2680 method_9564() {
		return this.state;
	}

	public class_3620 method_26403() {
		return this.color;
	}

	public String method_63499() {
		class_2960 id = class_7923.field_41175.method_10221(this);
		return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
	}

	public class_5250 method_9518() {
		return class_2561.method_43471(this.method_63499());
	}

	@Override
	public String toString() {
		return "Block{" + class_7923.field_41175.method_10221(this) + "}";
	}
}
