// Stand-in for Minecraft's GeneratorOptionsHolder (class_7193): the Create World screen's registry layers.
package net.minecraft;

/**
 * Holds only the registry layers, while Minecraft's record also carries generator options,
 * dimensions and data pack contents.
 */
public record class_7193(class_7780<class_7659> comp_1029) {
	static class_7193 builtin() {
		return new class_7193(class_7659.method_45139().method_45930(class_7659.field_39972, manager(class_7887.method_46817())));
	}

	public class_5455.class_6890 method_45689() {
		return this.comp_1029.method_45926();
	}

	public class_7193 method_41866(class_7195 modifier) {
		return new class_7193(this.comp_1029.method_45930(class_7659.field_39972, manager(modifier.apply(this.method_45689()))));
	}

	private static class_5455.class_6890 manager(class_7225.class_7874 lookup) {
		return lookup instanceof class_5455.class_6890 manager ? manager
				: (class_5455.class_6890) class_7225.class_7874.method_46761(lookup.method_55282().map(lookup::method_46762));
	}

	public interface class_7195 {
		class_7225.class_7874 apply(class_5455.class_6890 registries);
	}
}
