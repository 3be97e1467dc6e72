// Stand-in for Minecraft's CombinedDynamicRegistries (class_7780): registry layers, combined in order.
package net.minecraft;

import java.util.*;

public record class_7780<T>(List<T> types, List<class_5455.class_6890> managers) {
	/**
	 * There is no duplicate check, so a registry found in two layers is passed on twice, where
	 * Minecraft throws.
	 */
	private static class_5455.class_6890 combine(List<class_5455.class_6890> managers) {
		return new class_5455.class_6891(managers.stream().<class_2378<?>>flatMap(m -> m.method_55282().map(m::method_30530)).toList());
	}

	public class_5455.class_6890 method_45926() {
		return combine(this.managers);
	}

	public class_5455.class_6890 method_45935(T type) {
		return combine(this.managers.subList(0, this.types.indexOf(type)));
	}

	public class_7780<T> method_45930(T type, class_5455.class_6890... managers) {
		List<class_5455.class_6890> list = new ArrayList<>(this.managers);
		int i = this.types.indexOf(type);
		for (class_5455.class_6890 manager : managers) {
			list.set(i++, manager);
		}
		return new class_7780<>(this.types, list);
	}
}
