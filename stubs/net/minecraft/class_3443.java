// Stand-in for Minecraft's StructurePiece (class_3443): a part of a structure.
package net.minecraft;

public abstract class class_3443 {
	protected class_3341 field_15315;

	protected class_3443(class_3341 boundingBox) {
		this.field_15315 = boundingBox;
	}

	public class_3341 method_14935() {
		return this.field_15315;
	}

	public abstract void method_14931(class_5281 world, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox,
			class_1923 chunkPos, class_2338 pivot);
}
