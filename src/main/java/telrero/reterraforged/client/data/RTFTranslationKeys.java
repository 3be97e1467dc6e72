/*
 * Translation key strings for the preset GUI. The keys ending in a dot are prefixes: callers
 * append a page, label, button or slider name to complete them, as GUI_SLIDER_CONTINENT_SCALE
 * does.
 */
package telrero.reterraforged.client.data;

public final class RTFTranslationKeys {
	public static final String GUI_PRESET_CONFIG_TITLE = "reterraforged.gui.presetConfig.title";
	public static final String GUI_DEFAULT_PRESET_NAME = "reterraforged.gui.preset.default";
	public static final String GUI_PAGE = "reterraforged.gui.page.";
	public static final String GUI_LABEL = "reterraforged.gui.label.";
	public static final String GUI_BUTTON = "reterraforged.gui.button.";
	public static final String GUI_SLIDER = "reterraforged.gui.slider.";
	public static final String GUI_SLIDER_CONTINENT_SCALE = GUI_SLIDER + "continentScale";
}
