// Stand-in for Minecraft's StructureStart (class_3449): a structure's pieces.
package net.minecraft;

import java.util.List;

public record class_3449(List<class_3443> method_14963) {
	public static final class_3449 field_16713 = new class_3449(List.of());

	public class_3341 method_14969() {
		return this.method_14963.stream().map(class_3443::method_14935).reduce(class_3341::method_35412).orElse(null);
	}

	public boolean method_16657() {
		return !this.method_14963.isEmpty();
	}

	public void method_14974(class_5281 world, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos) {
		for (class_3443 piece : this.method_14963) {
			if (piece.method_14935().method_14657(chunkBox)) {
				// The pivot is always null here; Minecraft passes the first piece's bottom centre
				// and then runs the structure's post-place step.
				piece.method_14931(world, structures, generator, random, chunkBox, chunkPos, null);
			}
		}
	}
}
