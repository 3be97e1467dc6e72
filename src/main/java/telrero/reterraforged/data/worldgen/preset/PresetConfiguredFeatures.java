/*
 * Registers the feature entries the patch uses: two tree configurations and, when erosionDecorator
 * is on, an ErodeFeature configuration built from the surface steepness values. bootstrapPlaced
 * wraps them in placed entries that reuse placement modifiers from named base placed features. It
 * must run in a layer after the configured feature layer, so method_46799 returns the patched
 * registry. The placed names forest_trees and plains_trees match the ids PresetPatch.biomes writes
 * into biomes.
 */
package telrero.reterraforged.data.worldgen.preset;

import java.util.List;
import net.minecraft.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.PresetPatch;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.world.worldgen.feature.ErodeFeature;

public final class PresetConfiguredFeatures {
	public static final class_5321<class_2975<?, ?>> MEADOW_TREE = configured("meadow_tree");
	/**
	 * Public because PresetPatch.biomes inserts its id into biome feature steps.
	 */
	public static final class_5321<class_2975<?, ?>> ERODE = configured("erode");
	private static final class_5321<class_2975<?, ?>> FOREST_TREES = configured("forest_trees");

	private PresetConfiguredFeatures() {
	}

	public static void bootstrap(Preset preset, class_7891<class_2975<?, ?>> registry) {
		// The meadow tree is 5 tall with one decorator; the forest tree is 4 tall with none.
		registry.method_46838(MEADOW_TREE, tree(5, List.of(new class_4659(1.0F))));
		registry.method_46838(FOREST_TREES, tree(4, List.of()));
		if (preset.miscellaneous().erosionDecorator) {
			registry.method_46838(ERODE, new class_2975<>(ErodeFeature.INSTANCE, new ErodeFeature.Config(preset.surface().rockSteepness,
				preset.surface().dirtSteepness, preset.surface().screeSteepness, preset.miscellaneous().plainStoneErosion)));
		}
	}

	public static void bootstrapPlaced(Preset preset, PresetPatch.Layer<class_6796> registry) {
		class_7871<class_2975<?, ?>> configured = registry.method_46799(class_7924.field_41239);
		registry.method_46838(placed("forest_trees"), new class_6796(configured.method_46747(FOREST_TREES), placement(registry, "trees_birch_and_oak")));
		registry.method_46838(placed("plains_trees"), new class_6796(configured.method_46747(MEADOW_TREE), placement(registry, "trees_plains")));
		if (preset.miscellaneous().erosionDecorator) {
			// Placed without any placement modifiers.
			registry.method_46838(placed("erode"), new class_6796(configured.method_46747(ERODE), List.of()));
		}
	}

	private static List<class_6797> placement(PresetPatch.Layer<class_6796> registry, String vanilla) {
		// Reuses the modifier list of the base placed feature of that name; orElseThrow fails if
		// the base registries lack it.
		return registry.base(class_5321.method_29179(class_7924.field_41245, class_2960.method_60656(vanilla))).orElseThrow().comp_335();
	}

	private static class_2975<?, ?> tree(int height, List<class_4662> decorators) {
		// Only the height and the decorators vary; every other tree parameter is shared.
		return new class_2975<>(class_3031.field_24134, new class_4643.class_4644(class_4651.method_38432(class_2246.field_10431), new class_5140(height, 2, 0),
			class_4651.method_38432(class_2246.field_10503), new class_4646(class_6016.method_34998(2), class_6016.method_34998(0), 3), new class_5204(1, 0, 1))
			.method_27376(decorators).method_23445());
	}

	private static class_5321<class_2975<?, ?>> configured(String name) {
		return class_5321.method_29179(class_7924.field_41239, RTFCommon.location(name));
	}

	private static class_5321<class_6796> placed(String name) {
		return class_5321.method_29179(class_7924.field_41245, RTFCommon.location(name));
	}
}
