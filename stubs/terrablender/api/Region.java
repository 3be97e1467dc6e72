// Stand-in for TerraBlender's Region: biome climate points another mod registers (name, type and weight unused).
package terrablender.api;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;
import net.minecraft.*;

public abstract class Region {
	/**
	 * Name, type and weight are dropped here, unlike TerraBlender's Region, which keeps them.
	 */
	public Region(class_2960 name, RegionType type, int weight) {
	}

	public void addBiomes(class_2378<class_1959> registry, Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper) {
	}
}
