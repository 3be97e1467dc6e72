/*
 * Generates its controls from the preset's own JSON encoding. addWidgets encodes the preset, takes
 * the object named by section and walks it recursively: each nested object gets a label, and each
 * leaf gets a slider or a toggle. A leaf's path, such as "world().properties.seaLevel", is matched
 * against the PresetLimitTable names. Reads and writes go through PresetLimitTable.access, and
 * every write redraws the screen's preview. open must run before the page is shown. Of the nested
 * page types, only StructureSettingsPage replaces the generated controls.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.*;
import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.Page;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage.PresetEntry;
import telrero.reterraforged.client.gui.widget.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.data.worldgen.preset.settings.PresetLimits.Limit;

public abstract class PresetEditorPage extends Page {
	/**
	 * Keyed by limit name. toMap throws on duplicate keys, so every name in
	 * PresetLimitTable.LIMITS must be unique.
	 */
	private static final Map<String, Limit<?>> LIMITS = PresetLimitTable.LIMITS.stream().collect(Collectors.toMap(Limit::name, Function.identity()));
	protected PresetConfigScreen screen;
	private PresetEntry preset;
	private String section;

	PresetEditorPage open(PresetConfigScreen screen, PresetEntry preset, String section) {
		this.screen = screen;
		this.preset = preset;
		this.section = section;
		return this;
	}

	public PresetEntry getPreset() {
		return this.preset;
	}

	public int previewGeneration() {
		return this.screen.previewGeneration;
	}

	/**
	 * Hashes the current preview pixels, so callers can detect a changed image.
	 */
	public int previewHash() {
		return Arrays.hashCode(this.screen.preview);
	}

	@Override
	protected void addWidgets(WidgetList<class_339> list, int width) {
		list.add(new Label(width, class_2561.method_43471(RTFTranslationKeys.GUI_PAGE + this.section)));
		// The preset is encoded again on every init, so the controls show its current values.
		// getOrThrow fails if the preset cannot be encoded.
		JsonObject json = Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, this.preset.getPreset()).getOrThrow().getAsJsonObject();
		// Paths start with the section name plus "()". For example, "world" leads to leaf paths
		// like "world().properties.worldHeight".
		this.addWidgets(list, width, json.getAsJsonObject(this.section), this.section + "()");
	}

	private void addWidgets(WidgetList<class_339> list, int width, JsonObject json, String path) {
		for (Map.Entry<String, JsonElement> e : json.entrySet()) {
			String name = path + "." + e.getKey();
			if (e.getValue().isJsonObject()) {
				list.add(new Label(width, class_2561.method_43471(RTFTranslationKeys.GUI_LABEL + e.getKey())));
				this.addWidgets(list, width, e.getValue().getAsJsonObject(), name);
			} else {
				// A leaf with no limit that holds neither a Boolean nor an enum gets no control
				// and is skipped.
				class_339 widget = this.control(name, width);
				if (widget != null) {
					list.add(widget);
				}
			}
		}
	}

	private class_339 control(String name, int width) {
		Preset preset = this.preset.getPreset();
		Limit<?> limit = LIMITS.get(name);
		String leaf = leaf(name);
		// Counts how many limits end in the same leaf name. The count decides whether the
		// translation key needs a prefix.
		long sameLeaf = PresetLimitTable.LIMITS.stream().filter(l -> leaf(l.name()).equals(leaf)).count();
		String group = leaf(name.substring(0, name.lastIndexOf('.'))).replace("()", "");
		// A leaf name shared by several limits is prefixed with its parent group. For
		// "world().seaLevel", the text up to the last dot is "world()", the group is "world" and
		// the key is "worldSeaLevel". A leaf name used only once is its own key, e.g. "seaLevel".
		String key = sameLeaf > 1 ? group + Character.toUpperCase(leaf.charAt(0)) + leaf.substring(1) : leaf;
		if (limit != null) {
			// An Integer minimum marks an integer field: the slider snaps to the step, at least 1,
			// and writes an int. Otherwise step 0 gives a continuous slider that writes a float.
			boolean whole = limit.min() instanceof Integer;
			return new Slider(width, RTFTranslationKeys.GUI_SLIDER + key, limit.min()::doubleValue, limit.max()::doubleValue, whole ? Math.max(1, limit.step()) : 0,
				() -> ((Number) PresetLimitTable.access(preset, name, null)).doubleValue(), v -> this.set(name, whole ? (Object) (int) v : (Object) (float) v));
		}
		// access with a null value reads the field without writing it.
		Object value = PresetLimitTable.access(preset, name, null);
		if (value instanceof Boolean || value instanceof Enum<?>) {
			// Enums cycle through every constant of their declaring class; booleans cycle true,
			// then false.
			List<Object> values = value instanceof Enum<?> e ? List.<Object>of((Object[]) e.getDeclaringClass().getEnumConstants()) : List.of(true, false);
			// Values that implement class_3542 are labelled by method_15434; all other values by
			// toString.
			return class_5676.<Object>method_32606(v -> class_2561.method_43470(v instanceof class_3542 e ? e.method_15434() : v.toString()))
				.method_32620(values).method_32619(value).method_32617(0, 0, width, 20, class_2561.method_43471(RTFTranslationKeys.GUI_BUTTON + key), (b, v) -> this.set(name, v));
		}
		return null;
	}

	private void set(String name, Object value) {
		PresetLimitTable.access(this.preset.getPreset(), name, value);
		// Every change regenerates the whole preview synchronously.
		this.screen.drawPreview();
	}

	/**
	 * Returns the text after the last dot, or the whole string when it has no dot.
	 */
	private static String leaf(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static final class WorldSettingsPage extends PresetEditorPage {
	}

	public static final class SurfaceSettingsPage extends PresetEditorPage {
	}

	public static final class CaveSettingsPage extends PresetEditorPage {
	}

	public static final class ClimateSettingsPage extends PresetEditorPage {
	}

	public static final class TerrainSettingsPage extends PresetEditorPage {
	}

	public static final class FakeWaterBiomeSettingsPage extends PresetEditorPage {
	}

	public static final class IslandSettingsPage extends PresetEditorPage {
	}

	public static final class RiverSettingsPage extends PresetEditorPage {
	}

	public static final class FilterSettingsPage extends PresetEditorPage {
	}

	public static final class StructureSettingsPage extends PresetEditorPage {
		@Override
		protected void addWidgets(WidgetList<class_339> list, int width) {
			// Ignores the JSON walk. For each structures entry it adds one label, two sliders and
			// one toggle, and every change writes straight to the entry and redraws the preview.
			list.add(new Label(width, class_2561.method_43471(RTFTranslationKeys.GUI_PAGE + "structures")));
			this.getPreset().getPreset().structures().entries.forEach((key, e) -> {
				list.add(new Label(width, class_2561.method_43470(key.method_29177().toString())));
				// The bounds are read live and depend on each other, which keeps separation below
				// spacing. With separation 4, spacing ranges from 5 to 500; with spacing 10,
				// separation ranges from 0 to 9.
				list.add(new Slider(width, RTFTranslationKeys.GUI_SLIDER + "spacing", () -> e.separation + 1, () -> 500, 1, () -> e.spacing, v -> {
					e.spacing = (int) v;
					this.screen.drawPreview();
				}));
				list.add(new Slider(width, RTFTranslationKeys.GUI_SLIDER + "separation", () -> 0, () -> e.spacing - 1, 1, () -> e.separation, v -> {
					e.separation = (int) v;
					this.screen.drawPreview();
				}));
				list.add(new ValueButton<>(width, RTFTranslationKeys.GUI_BUTTON + "disabled", List.of(false, true), e.disabled, v -> {
					e.disabled = v;
					this.screen.drawPreview();
				}));
			});
		}
	}

	public static final class MiscellaneousPage extends PresetEditorPage {
	}
}
