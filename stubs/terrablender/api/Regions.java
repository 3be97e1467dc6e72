// Stand-in for TerraBlender's Regions: the registered overworld biome regions, the built-in vanilla region first.
package terrablender.api;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraft.*;

/**
 * Keeps one list for all region types, so getCount and get ignore their type argument.
 */
public final class Regions {
	private static final List<Region> OVERWORLD = new CopyOnWriteArrayList<>(List.of(new Region(class_2960.method_60656("overworld"), RegionType.OVERWORLD, 10) {
		public void addBiomes(class_2378<class_1959> registry, Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper) {
			new class_6554().method_38185(mapper);
		}
	}));

	public static void register(Region region) {
		OVERWORLD.add(region);
	}

	public static int getCount(RegionType type) {
		return OVERWORLD.size();
	}

	public static List<Region> get(RegionType type) {
		return OVERWORLD;
	}
}
