/*
 * Builds a registry lookup in which selected registries are replaced by layers rebuilt from a
 * clamped copy of the preset. Each layer call makes a fresh registry, runs a bootstrap that
 * registers entries, copies in every base entry not already registered or removed, and stores the
 * result in built. Order matters: a bootstrap looking up another registry sees it only if that
 * registry was built earlier; otherwise it gets the base. So features follow density functions,
 * noise settings follow biomes, and the dimension follows both. recode changes a value by encoding
 * it to JSON, editing the JSON and parsing it back.
 */
package telrero.reterraforged.data.worldgen;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;
import net.minecraft.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.densityfunction.*;

public final class PresetPatch {
	public static final class_5321<class_5284> NOISE_SETTINGS = class_5321.method_29179(class_7924.field_41243, RTFCommon.location("overworld"));
	public static final class_5321<class_7145> WORLD_PRESET = class_5321.method_29179(class_7924.field_41250, RTFCommon.location("reterraforged"));
	/**
	 * Heights are measured from this minimum. The dimension is worldHeight - MIN_Y tall, so a
	 * worldHeight of 320 gives 384.
	 */
	private static final int MIN_Y = -64;
	private final class_7225.class_7874 base;
	/**
	 * Keeps layer insertion order; each registry key maps to its rebuilt registry.
	 */
	private final Map<class_5321<?>, class_2370<?>> built = new LinkedHashMap<>();

	private PresetPatch(class_7225.class_7874 base) {
		this.base = base;
	}

	public static class_7225.class_7874 build(Preset settings, class_7225.class_7874 registries) {
		// Clamping works on a copy, so the caller's preset is not modified.
		Preset preset = PresetLimits.clamp(settings.copy());
		PresetPatch patch = new PresetPatch(registries);
		patch.layer(RTFRegistries.PRESET, r -> r.method_46838(Preset.KEY, preset));
		patch.layer(RTFRegistries.NOISE, r -> {
			PresetNoiseData.bootstrap(preset, r);
			PresetStrataNoise.bootstrap(preset, r);
		});
		// Filled inside the density function bootstrap, which layer runs at once, so it is
		// complete before the noise settings layer reads it.
		Map<CellSampler.Field, class_6910> climate = new LinkedHashMap<>();
		// Registered as "terrain" and placed in two router slots.
		class_6910 terrain = new TerrainDensity(preset.caves().cheeseCaveProbability, preset.caves().spaghettiCaveProbability, MIN_Y);
		patch.layer(class_7924.field_41240, r -> {
			r.method_46838(class_5321.method_29179(class_7924.field_41240, RTFCommon.location("terrain")), terrain);
			for (CellSampler.Field field : CellSampler.Field.values()) {
				CellSampler function = new CellSampler(field);
				climate.put(field, function);
				// Each field is registered as climate/<field name in lower case>.
				r.method_46838(class_5321.method_29179(class_7924.field_41240, RTFCommon.location("climate/" + field.name().toLowerCase())), function);
			}
		});
		patch.layer(class_7924.field_41239, r -> PresetConfiguredFeatures.bootstrap(preset, r));
		patch.layer(class_7924.field_41245, r -> PresetConfiguredFeatures.bootstrapPlaced(preset, r));
		patch.layer(class_7924.field_41236, r -> patch.biomes(preset, r));
		patch.layer(class_7924.field_41248, r -> PresetStructureSets.bootstrap(preset, r));
		patch.layer(class_7924.field_41243, r -> {
			// The same zero function fills every router slot not taken by climate or terrain.
			class_6910 zero = class_6916.method_40479();
			class_6953 router = new class_6953(zero, zero, zero, zero, climate.get(CellSampler.Field.TEMPERATURE), climate.get(CellSampler.Field.VEGETATION),
				climate.get(CellSampler.Field.CONTINENTS), climate.get(CellSampler.Field.EROSION), climate.get(CellSampler.Field.DEPTH),
				climate.get(CellSampler.Field.RIDGES), terrain, terrain, zero, zero, zero);
			// The vertical range spans MIN_Y to worldHeight. Sea level comes from the preset, and
			// the surface rules read the patched density function and noise registries.
			r.method_46838(NOISE_SETTINGS, new class_5284(class_5309.method_32994(MIN_Y, preset.world().properties.worldHeight - MIN_Y, 1, 2),
				class_2246.field_10340.method_9564(), class_2246.field_10382.method_9564(), router,
				PresetSurfaceRuleData.overworld(preset, r.method_46799(class_7924.field_41240), r.method_46799(RTFRegistries.NOISE)),
				List.of(), preset.world().properties.seaLevel, false, true, true, false));
		});
		class_5321<class_2874> overworldType = class_5321.method_29179(class_7924.field_41241, class_2960.method_60656("overworld"));
		// The overworld dimension type is recoded from its base value, with min_y, height and
		// logical_height overwritten. Parsing uses the lookup as built so far.
		patch.layer(class_7924.field_41241, r -> r.method_46838(overworldType, patch.recode(class_2874.field_24757, patch.base.method_46762(class_7924.field_41241)
			.method_46747(overworldType).comp_349(), json -> {
				int height = preset.world().properties.worldHeight - MIN_Y;
				json.addProperty("min_y", MIN_Y);
				json.addProperty("height", height);
				json.addProperty("logical_height", height);
				return json;
			})));
		// The base world preset under class_5317.field_25050 is the template for both the biome
		// source entries and the dimension map.
		class_7145 normal = patch.base.method_46762(class_7924.field_41250).method_46747(class_5317.field_25050).comp_349();
		patch.layer(class_7924.field_41224, r -> {
			class_4766 vanilla = (class_4766) normal.method_41584().orElseThrow().comp_1013().method_12098();
			class_7871<class_1959> biomes = r.method_46799(class_7924.field_41236);
			// Rebinds each parameter pair to the biome of the same key in the patched registry, so
			// the new generator uses the recoded biomes. orElseThrow fails for a base holder that
			// has no key.
			class_6544.class_6547<class_6880<class_1959>> entries = new class_6544.class_6547<>(vanilla.method_49506().method_38128().stream()
				.map(entry -> Pair.of(entry.getFirst(), (class_6880<class_1959>) biomes.method_46747(entry.getSecond().method_40230().orElseThrow())))
				.toList());
			r.method_46838(class_5363.field_25412, new class_5363(r.method_46799(class_7924.field_41241).method_46747(overworldType),
				new class_3754(class_4766.method_49501(entries), r.method_46799(class_7924.field_41243).method_46747(NOISE_SETTINGS))));
		});
		patch.layer(class_7924.field_41250, r -> {
			// Copies the base dimensions and replaces only the one under class_5363.field_25412
			// with the patched dimension.
			Map<class_5321<class_5363>, class_5363> dimensions = new LinkedHashMap<>(normal.field_37727());
			dimensions.put(class_5363.field_25412, r.method_46799(class_7924.field_41224).method_46747(class_5363.field_25412).comp_349());
			r.method_46838(WORLD_PRESET, new class_7145(dimensions));
		});
		return patch.lookup();
	}

	private class_7225.class_7874 lookup() {
		// Base registries that were not rebuilt come first, followed by the built ones in layer
		// order.
		return class_7225.class_7874.method_46761(Stream.concat(
			this.base.method_55282().filter(key -> !this.built.containsKey(key)).map(key -> (class_7225.class_7226<?>) this.base.method_46762(key)),
			this.built.values().stream()));
	}

	private <T> void layer(class_5321<? extends class_2378<T>> key, Consumer<Layer<T>> bootstrap) {
		Layer<T> layer = new Layer<>(new class_2370<>(key, Lifecycle.stable()));
		bootstrap.accept(layer);
		// Base entries fill the gaps left after the bootstrap. Keys the bootstrap registered keep
		// their new values, keys passed to remove are left out, and the rest are copied by
		// reference.
		this.base.<T>method_46759(key).ifPresent(wrapper -> wrapper.method_42017()
			.filter(ref -> layer.registry.method_46746(ref.method_40237()).isEmpty() && !layer.removed.contains(ref.method_40237()))
			.forEach(ref -> layer.registry.method_10272(ref.method_40237(), ref.comp_349(), class_9248.field_49136)));
		this.built.put(key, layer.registry);
	}

	private <T> T recode(Codec<T> codec, T value, UnaryOperator<JsonObject> change) {
		// Encodes against the base and parses against the current patched lookup, so references in
		// the edited JSON resolve to patched entries. Either step throws on failure.
		JsonElement json = codec.encodeStart(this.base.method_57093(JsonOps.INSTANCE), value).getOrThrow();
		return codec.parse(this.lookup().method_57093(JsonOps.INSTANCE), change.apply(json.getAsJsonObject())).getOrThrow();
	}

	private void biomes(Preset preset, Layer<class_1959> registry) {
		// Only these two biome keys get a replacement tree feature.
		Map<class_5321<class_1959>, String> trees = Map.of(class_1972.field_9409, "reterraforged:forest_trees", class_1972.field_9451, "reterraforged:plains_trees");
		boolean erode = preset.miscellaneous().erosionDecorator;
		this.base.method_46762(class_7924.field_41236).method_42017().forEach(biome -> {
			String replacement = trees.get(biome.method_40237());
			// A biome is recoded only if it has a replacement or erosion is on; every other biome
			// is copied from the base unchanged.
			if (replacement == null && !erode) {
				return;
			}
			registry.method_46838(biome.method_40237(), this.recode(class_1959.field_25819, biome.comp_349(), json -> {
				JsonArray steps = json.getAsJsonArray("features");
				// In each step, any feature whose path ends in "trees" or contains "trees_"
				// becomes the replacement, and duplicates are dropped. ["a:ore", "a:trees_birch",
				// "a:forest_trees"] becomes ["a:ore", "reterraforged:forest_trees"].
				for (int i = 0; replacement != null && i < steps.size(); i++) {
					JsonArray step = new JsonArray();
					for (JsonElement feature : steps.get(i).getAsJsonArray()) {
						String path = class_2960.method_60654(feature.getAsString()).method_12832();
						JsonPrimitive kept = path.endsWith("trees") || path.contains("trees_") ? new JsonPrimitive(replacement) : feature.getAsJsonPrimitive();
						if (!step.contains(kept)) {
							step.add(kept);
						}
					}
					steps.set(i, step);
				}
				// Puts the erode id first in the first step, creating an empty step when there are
				// none, so it comes before that step's other features.
				if (erode) {
					if (steps.isEmpty()) {
						steps.add(new JsonArray());
					}
					JsonArray first = new JsonArray();
					first.add(PresetConfiguredFeatures.ERODE.method_29177().toString());
					first.addAll(steps.get(0).getAsJsonArray());
					steps.set(0, first);
				}
				return json;
			}));
		});
	}

	/**
	 * The registration view passed to bootstraps. method_46799 returns a registry already built
	 * for a key, otherwise the base one. base reads this registry's original value, and remove
	 * stops a base entry from being copied in.
	 */
	public final class Layer<T> implements class_7891<T> {
		private final class_2370<T> registry;
		private final Set<class_5321<T>> removed = new HashSet<>();

		Layer(class_2370<T> registry) {
			this.registry = registry;
		}

		@Override
		public class_6880.class_6883<T> method_46838(class_5321<T> key, T value) {
			return this.registry.method_10272(key, value, class_9248.field_49136);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> key) {
			class_2370<?> registry = PresetPatch.this.built.get(key);
			return registry != null ? (class_7871<S>) registry : PresetPatch.this.base.method_46762(key);
		}

		/**
		 * Always reads the original registries, even after this or another layer has patched them.
		 */
		public Optional<T> base(class_5321<T> key) {
			return PresetPatch.this.base.<T>method_46759(this.registry.method_46765()).flatMap(wrapper -> wrapper.method_46746(key)).map(class_6880::comp_349);
		}

		public void remove(class_5321<T> key) {
			this.removed.add(key);
		}
	}
}
