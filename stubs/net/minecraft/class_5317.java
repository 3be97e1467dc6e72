// Stand-in for Minecraft's WorldPresets (class_5317): the built-in world type minecraft:normal.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.*;

public final class class_5317 {
	public static final class_5321<class_7145> field_25050 = class_5321.method_29179(class_7924.field_41250, class_2960.method_60656("normal"));

	public static void method_41593(class_7891<class_7145> registerable) {
		class_7871<class_1959> biomes = registerable.method_46799(class_7924.field_41236);
		List<Pair<class_6544.class_4762, class_6880<class_1959>>> points = new ArrayList<>();
		new class_6554().method_38185(p -> points.add(Pair.of(p.getFirst(), biomes.method_46747(p.getSecond()))));
		class_5363 overworld = new class_5363(registerable.<class_2874>method_46799(class_7924.field_41241)
			.method_46747(class_7231.OVERWORLD),
			new class_3754(class_4766.method_49501(new class_6544.class_6547<>(points)),
				registerable.<class_5284>method_46799(class_7924.field_41243).method_46747(class_5284.field_26355)));
		// Holds only the overworld; Minecraft's normal preset also has the nether and end, among
		// other presets.
		registerable.method_46838(field_25050, new class_7145(Map.of(class_5363.field_25412, overworld)));
	}
}
