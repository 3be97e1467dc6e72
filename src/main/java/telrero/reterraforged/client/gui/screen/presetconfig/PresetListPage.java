/*
 * The first page of the config screen. It lists the single default preset made by
 * Presets.makeDefault. Pressing that entry only selects it in the list. Each move forward hands
 * the screen a copy of the default, so edits never touch this page's preset, and every visit to
 * the editor starts from a fresh copy.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import java.util.function.Consumer;
import net.minecraft.*;
import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.Page;
import telrero.reterraforged.client.gui.widget.*;
import telrero.reterraforged.data.worldgen.preset.settings.*;

public class PresetListPage extends Page {
	private static final class_2561 NAME = class_2561.method_43471(RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME);
	private final PresetConfigScreen screen;
	private final Preset preset = Presets.makeDefault();

	PresetListPage(PresetConfigScreen screen) {
		this.screen = screen;
	}

	@Override
	protected void addWidgets(WidgetList<class_339> list, int width) {
		list.add(new Label(width, class_2561.method_43471(RTFTranslationKeys.GUI_PAGE + "presets")));
		list.add(new PresetEntry(width, NAME, this.preset, list::select));
	}

	@Override
	protected boolean hasNext() {
		// Always true, so the next button is enabled even though the next field stays null.
		return true;
	}

	@Override
	protected Page next() {
		// The entry built here is never added to a list, so its width is 0 and its press action
		// does nothing; it only carries the copied preset.
		return this.screen.edit(new PresetEntry(0, NAME, this.preset.copy(), e -> {
		}));
	}

	/**
	 * A button that carries a Preset. Pressing it passes the entry itself to onPress.
	 */
	public static class PresetEntry extends class_4264 {
		private final Preset preset;
		private final Consumer<PresetEntry> onPress;

		PresetEntry(int width, class_2561 name, Preset preset, Consumer<PresetEntry> onPress) {
			super(0, 0, width, 20, name);
			this.preset = preset;
			this.onPress = onPress;
		}

		public class_2561 getName() {
			return this.method_25369();
		}

		public Preset getPreset() {
			return this.preset;
		}

		@Override
		public void method_25306() {
			this.onPress.accept(this);
		}
	}
}
