package telrero.reterraforged.server;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import terrablender.api.*;

/** Another mod, as the tests' class path carries it: a region of vanilla's climate points with its own biome (from its data pack) for the savanna. */
public class TestRegionMod implements ModInitializer {
	@Override
	public void onInitialize() {
		Regions.register(new Region(class_2960.method_60655("rtftest", "region"), RegionType.OVERWORLD, 5) {
			@Override
			public void addBiomes(class_2378<class_1959> registry, Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper) {
				class_5321<class_1959> own = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("rtftest", "test_biome"));
				// Passes each vanilla climate point through, replacing only those whose biome is
				// class_1972.field_9449 with the data-pack biome, so the region differs from
				// vanilla in that one biome.
				new class_6554().method_38185(pair -> mapper.accept(pair.getSecond() == class_1972.field_9449 ? Pair.of(pair.getFirst(), own) : pair));
			}
		});
	}
}
