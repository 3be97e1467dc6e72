/*
 * Edits a world-generation preset on behalf of a world creation screen. It starts on a
 * PresetListPage; edit then builds one editor page per PAGES section, links them in order and
 * returns the first. A 128×128 pixel preview is regenerated by drawPreview from a zoomed tile, and
 * previewGeneration counts the redraws. done applies the edited preset to createWorld, if one is
 * being edited, and returns to that screen.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.*;
import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.*;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage.PresetEntry;
import telrero.reterraforged.config.PerformanceConfig;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.densityfunction.tile.Tile;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetEditorPage.*;

public class PresetConfigScreen extends LinkedPageScreen {
	/**
	 * The list order is the page order. Each key names the section of the encoded preset that the
	 * page edits, and it is the suffix of the page's title translation key.
	 */
	private static final List<Map.Entry<String, Supplier<PresetEditorPage>>> PAGES = List.of(Map.entry("world", WorldSettingsPage::new),
		Map.entry("surface", SurfaceSettingsPage::new), Map.entry("caves", CaveSettingsPage::new), Map.entry("climate", ClimateSettingsPage::new),
		Map.entry("terrain", TerrainSettingsPage::new), Map.entry("fakeWaterBiomes", FakeWaterBiomeSettingsPage::new), Map.entry("island", IslandSettingsPage::new),
		Map.entry("rivers", RiverSettingsPage::new), Map.entry("filters", FilterSettingsPage::new), Map.entry("structures", StructureSettingsPage::new),
		Map.entry("miscellaneous", MiscellaneousPage::new));
	private static final int PREVIEW_SIZE = 128;
	private static final float PREVIEW_ZOOM = 40;
	private final class_525 createWorld;
	/**
	 * Stored row by row: pixel (x, z) is at index z * PREVIEW_SIZE + x.
	 */
	final int[] preview = new int[PREVIEW_SIZE * PREVIEW_SIZE];
	/**
	 * Incremented after each redraw, so pages can tell when the preview has changed.
	 */
	int previewGeneration;
	private PresetEntry editing;

	public PresetConfigScreen(class_525 createWorld) {
		super(class_2561.method_43471(RTFTranslationKeys.GUI_PRESET_CONFIG_TITLE));
		this.createWorld = createWorld;
		this.page = new PresetListPage(this);
	}

	Page edit(PresetEntry preset) {
		this.editing = preset;
		// Each call builds new page instances from the suppliers. They all share the same
		// PresetEntry, so an edit on any page changes the one preset object.
		List<PresetEditorPage> pages = PAGES.stream().map(page -> page.getValue().get().open(this, preset, page.getKey())).toList();
		Page.link(pages);
		// Drawn right away, so the preview matches the preset before the first edit.
		this.drawPreview();
		return pages.get(0);
	}

	void drawPreview() {
		Preset preset = this.editing.getPreset();
		// The noise registry comes from a patch built over the creation screen's current
		// registries. That makes the preview use the preset's own noise entries.
		GeneratorContext context = GeneratorContext.makeUncached(preset, preset.buildPatch(this.createWorld.method_48657().method_48728().method_45689())
			.method_46762(RTFRegistries.NOISE), 0, 4, 0, PerformanceConfig.makeDefault().batchCount());
		// join blocks until the tile is generated. try-with-resources closes the tile once it has
		// been sampled.
		try (Tile tile = context.generator.generateZoomed(0, 0, PREVIEW_ZOOM, false).join()) {
			// step samples the tile evenly. For a tile 512 cells wide, step is 4, so preview pixel
			// (x, z) reads cell (4x, 4z).
			int size = tile.getBlockSize().size(), step = size / PREVIEW_SIZE;
			Cell[] cells = tile.getBacking();
			for (int z = 0; z < PREVIEW_SIZE; z++) {
				for (int x = 0; x < PREVIEW_SIZE; x++) {
					// The colour scale tops out at worldHeight - 1.
					this.preview[z * PREVIEW_SIZE + x] = RenderMode.ELEVATION.getColor(cells[z * step * size + x * step], context.levels, preset.world().properties.worldHeight - 1);
				}
			}
		}
		this.previewGeneration++;
	}

	@Override
	protected void done() {
		// editing is null while the list page is still shown; done then just returns without
		// changing anything.
		if (this.editing != null) {
			Preset preset = this.editing.getPreset();
			// The captured preset is not patched here. buildPatch runs later, against whatever
			// registries method_48700 passes to the function.
			this.createWorld.method_48657().method_48700(registries -> preset.buildPatch(registries));
		}
		this.method_25419();
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.createWorld);
	}
}
