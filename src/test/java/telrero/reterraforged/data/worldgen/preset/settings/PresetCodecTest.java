/*
 * Checks the preset codec by encoding the default preset to JSON, editing the JSON, and decoding
 * it again.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.function.Consumer;
import net.minecraft.class_7057;
import org.junit.jupiter.api.Test;

class PresetCodecTest {
	private static Preset decode(Consumer<JsonObject> change) {
		JsonObject json = Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, Presets.makeDefault()).getOrThrow().getAsJsonObject();
		change.accept(json);
		return Preset.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
	}

	private static JsonObject at(JsonObject json, String... path) {
		for (String key : path) {
			// Walks nested objects by key, so at(json, "world", "continent") returns the continent
			// object inside world.
			json = json.getAsJsonObject(key);
		}
		return json;
	}

	@Test
	void currentPresetIsNotMigrated() {
		// A value set on JSON in the current format survives decoding unchanged.
		Preset current = decode(json -> at(json, "miscellaneous").addProperty("volcanoBiomeUsage", 0.4f));
		assertEquals(0.4F, current.miscellaneous().volcanoBiomeUsage);
	}

	@Test
	void decodingHoldsValuesToTheLimits() {
		String defaults = Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, Presets.makeDefault()).getOrThrow().toString();
		// Re-encoding the decoded, unchanged defaults must give the same JSON text.
		assertEquals(defaults, Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, decode(json -> {})).getOrThrow().toString());

		Preset preset = decode(json -> {
			at(json, "world", "continent").addProperty("continentScale", 99_999_999);
			at(json, "world", "continent", "continentShape").addProperty("jitter", Float.NaN);
			at(json, "world", "properties").addProperty("worldHeight", 390);
			at(json, "rivers", "lakes").addProperty("chance", -3.0f);
			JsonObject villages = at(json, "structures", "entries", "minecraft:villages");
			villages.addProperty("spacing", 8);
			villages.addProperty("separation", 10);
		});
		// Out-of-range values are held to limits: a huge scale becomes 10000, NaN jitter becomes
		// 0.7, world height 390 becomes 384, and a negative chance becomes 0.
		assertEquals(10000, preset.world().continent.continentScale);
		assertEquals(0.7F, preset.world().continent.continentShape.jitter);
		assertEquals(384, preset.world().properties.worldHeight);
		assertEquals(0.0F, preset.rivers().lakes.chance);
		StructureSettings.StructureSetEntry villages = preset.structures().entries.get(class_7057.field_37146);
		assertEquals(8, villages.spacing);
		// A separation of 10 with spacing 8 is cut to 7, one below the spacing.
		assertEquals(7, villages.separation);
	}
}
