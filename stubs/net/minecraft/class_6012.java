// Stand-in for Minecraft's Pool (class_6012): a list of weighted entries.
package net.minecraft;

import java.util.List;

public record class_6012<E>(List<E> entries) {
	public boolean method_34993() {
		return this.entries.isEmpty();
	}
}
