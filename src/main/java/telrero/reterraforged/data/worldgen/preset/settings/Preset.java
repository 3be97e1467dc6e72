/*
 * Record holding every settings section of a world preset, stored in the preset data registry
 * under KEY. DIRECT_CODEC reads through PresetCodecs, then migrates unversioned data and passes
 * the result through PresetLimits.clamp, while writing leaves the preset unchanged. buildPatch
 * hands the preset to PresetPatch to produce patched registries.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import com.mojang.serialization.*;
import net.minecraft.*;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.PresetPatch;
import telrero.reterraforged.registries.RTFRegistries;

public record Preset(WorldSettings world, SurfaceSettings surface, CaveSettings caves, ClimateSettings climate, TerrainSettings terrain,
		RiverSettings rivers, FilterSettings filters, StructureSettings structures, MiscellaneousSettings miscellaneous, IslandSettings island,
		FakeWaterBiomeSettings fakeWaterBiomes) {
	public static final class_5321<Preset> KEY = class_5321.method_29179(RTFRegistries.PRESET, RTFCommon.location("preset"));
	public static final Codec<Preset> DIRECT_CODEC = PresetCodecs.PRESET.xmap(preset -> PresetLimits.clamp(preset.migrate()), preset -> preset);

	public Preset copy() {
		// Uses PRESET, not DIRECT_CODEC, so the copy is neither migrated nor clamped. Decoding
		// fills new default sections, so the copy shares no section objects with this preset.
		return PresetCodecs.PRESET.encodeStart(JsonOps.INSTANCE, this).flatMap(json -> PresetCodecs.PRESET.parse(JsonOps.INSTANCE, json)).getOrThrow();
	}

	public class_7225.class_7874 buildPatch(class_5455 registries) {
		return PresetPatch.build(this, registries);
	}

	/**
	 * Changes sections in place and returns this. For version 0, fields introduced later take the
	 * default values, and the island control points copy the mainland coast and inland values. The
	 * version is then set to current, so a second call does nothing.
	 */
	private Preset migrate() {
		if (this.miscellaneous.settingsVersion == 0) {
			Preset defaults = Presets.makeDefault();
			this.miscellaneous.plainStoneErosion = defaults.miscellaneous.plainStoneErosion;
			this.miscellaneous.mountainBiomeUsage = defaults.miscellaneous.mountainBiomeUsage;
			this.miscellaneous.volcanoBiomeUsage = defaults.miscellaneous.volcanoBiomeUsage;
			this.rivers.branchSizeFromMain = defaults.rivers.branchSizeFromMain;
			this.rivers.lakes.maxStartDistance = defaults.rivers.lakes.maxStartDistance;
			this.world.controlPoints.islandCoast = this.world.controlPoints.coast;
			this.world.controlPoints.islandInland = this.world.controlPoints.inland;
			this.miscellaneous.settingsVersion = MiscellaneousSettings.SETTINGS_VERSION;
		}
		return this;
	}
}
