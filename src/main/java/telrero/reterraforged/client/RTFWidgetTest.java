/*
 * Drives the preset editor one tick at a time as a state machine kept in static fields: it opens
 * world creation, picks the Default preset, then on each editor page queues every non-label widget
 * from the screen's WidgetList and uses each in turn. Each use snapshots the preset flattened into
 * dotted paths, clicks, and on a later tick diffs the new snapshot against it, writing report
 * lines, failures and naming warnings. After the last page it presses Done, checks that the
 * applied preset matches the edited one, writes rtf-widgets.txt and calls mc.method_1592. The wait
 * counter makes every click settle for some ticks before the next step reads the screen.
 */
package telrero.reterraforged.client;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_3542;
import net.minecraft.class_364;
import net.minecraft.class_442;
import net.minecraft.class_525;
import net.minecraft.class_5676;

import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.LinkedPageScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetEditorPage;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.Label;
import telrero.reterraforged.client.gui.widget.Slider;
import telrero.reterraforged.client.gui.widget.ValueButton;
import telrero.reterraforged.client.gui.widget.WidgetList;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;

/**
 * Walks every control on every page of the preset editor.
 *
 * <p>Each control is used and the resulting preset compared with the one before.
 */
public final class RTFWidgetTest {
	/**
	 * Lines written to rtf-widgets.txt by finish, which also inserts the summary line at index 0.
	 */
	private static final List<String> REPORT = new ArrayList<>();
	/**
	 * Widgets whose label key does not resemble the setting they changed; listed for review but
	 * not counted as failures.
	 */
	private static final List<String> WARNINGS = new ArrayList<>();
	/**
	 * Case of tick's switch; next increments it, while widget jumps back to 5 for another page or
	 * on to 7.
	 */
	private static int step;
	/**
	 * Ticks tick still skips before acting, so the screen can react to the last click or scroll.
	 */
	private static int wait;
	/**
	 * Polls left in step 8 for the applied preset, set to 600 by step 7.
	 */
	private static int timeout;
	private static List<class_339> queue = List.of();
	private static int index;
	/**
	 * Phase for the current widget: 0 reveals it, 1 makes the first use, 2 checks and maybe uses
	 * again, 3 checks a slider's second use.
	 */
	private static int sub;
	private static int widgetUses;
	/**
	 * Flattened preset taken by use just before its click; check diffs against it, so check must
	 * follow use.
	 */
	private static Map<String, String> before;
	/**
	 * Snapshot taken before Done, compared in step 8 with what was applied.
	 */
	private static Map<String, String> edited;
	private static double sliderBefore;
	private static String shownBefore;

	/** The value a cycle button started from, and how often it has been clicked since. */
	private static Object cycleStart;
	private static int cycleClicks;
	/**
	 * Preview counters from use: an unchanged generation means not redrawn, and an unchanged hash
	 * means the same picture.
	 */
	private static int generationBefore;
	private static int hashBefore;

	private RTFWidgetTest() {
	}

	/**
	 * Each call either spends one tick of wait or runs the current step once, so steps advance
	 * only as fast as this is called.
	 */
	public static void tick(class_310 mc) {
		if (wait > 0) {
			wait--;
			return;
		}
		switch (step) {
			case 0 -> {
				// Nothing happens until a class_442 is the screen, so step 0 simply repeats.
				if (mc.field_1755 instanceof class_442 title) {
					class_525.method_31130(mc, title);
					next(60);
				}
			}
			case 1 -> {
				if (!RTFGuiTest.click(mc, w -> RTFGuiTest.hasKey(w, "createWorld.tab.world.title"), 0.5)) {
					RTFGuiTest.fail("no World tab");
				}
				next(10);
			}
			case 2 -> {
				if (!RTFGuiTest.click(mc, w -> RTFGuiTest.hasKey(w, "selectWorld.customizeType") && w.field_22763, 0.5)) {
					RTFGuiTest.fail("no active Customize button");
				}
				next(40);
			}
			case 3 -> {
				// The Default entry is required; without it the run ends here through finish.
				if (!RTFGuiTest.click(mc, w -> w instanceof PresetListPage.PresetEntry && RTFGuiTest.hasKey(w, RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME), 0.3)) {
					RTFGuiTest.fail("no Default preset in the list on " + RTFGuiTest.name(mc.field_1755));
					finish(mc);
					return;
				}
				next(10);
			}
			case 4 -> {
				// Leaves the preset list for the first editor page and waits 100 ticks for it to
				// build.
				RTFGuiTest.click(mc, ((PresetConfigScreen) mc.field_1755).nextButton, 0.5);
				next(100);
			}
			case 5 -> {
				queue = new ArrayList<>();
				// Labels hold no value, so only other widgets are queued, in list order.
				for (WidgetList.Entry<class_339> entry : left(mc).method_25396()) {
					if (!(entry.getWidget() instanceof Label)) {
						queue.add(entry.getWidget());
					}
				}
				index = 0;
				sub = 0;
				REPORT.add("");
				REPORT.add("== " + RTFGuiTest.page(mc) + " (" + queue.size() + " widgets)");
				RTFGuiTest.log("{}: {} widgets", RTFGuiTest.page(mc), queue.size());
				// Set directly rather than via next so widget runs on the next tick with no wait.
				step = 6;
			}
			case 6 -> widget(mc);
			case 7 -> {
				edited = flatten(RTFGuiTest.preset(mc));
				RTFGuiTest.click(mc, ((LinkedPageScreen) mc.field_1755).doneButton, 0.5);
				timeout = 600;
				next(20);
			}
			case 8 -> {
				Optional<Preset> applied = RTFGuiTest.appliedPreset(mc);
				if (applied.isEmpty()) {
					// Pre-decrement: from 600, about 600 empty polls pass before the failure.
					if (--timeout <= 0) {
						RTFGuiTest.fail("Done did not apply the preset: " + RTFGuiTest.name(mc.field_1755));
						finish(mc);
					}
					return;
				}
				Map<String, String> world = flatten(applied.get());
				List<String> lost = new ArrayList<>();
				// Only paths in the edited snapshot are compared; one missing from the world
				// compares with null and is listed.
				for (String path : edited.keySet()) {
					if (!Objects.equals(edited.get(path), world.get(path))) {
						lost.add(path + " " + edited.get(path) + " -> " + world.get(path));
					}
				}
				RTFGuiTest.log("applied preset: {} settings, {} differ from the screen", edited.size(), lost.size());
				if (!lost.isEmpty()) {
					RTFGuiTest.fail("settings changed on the way to the world: " + lost);
				}
				REPORT.add("");
				REPORT.add("applied: " + edited.size() + " settings, " + (lost.isEmpty() ? "all as on the screen" : "differ: " + lost));
				finish(mc);
			}
		}
	}

	/**
	 * One phase per call; after the last widget it screenshots the page and either presses Next
	 * and restarts step 5 after 60 ticks or, when Next is inactive, moves to step 7.
	 */
	private static void widget(class_310 mc) {
		LinkedPageScreen screen = (LinkedPageScreen) mc.field_1755;
		if (index >= queue.size()) {
			RTFGuiTest.shoot(mc, "widgets-" + RTFGuiTest.page(mc));
			if (screen.nextButton.field_22763) {
				RTFGuiTest.click(mc, screen.nextButton, 0.5);
				wait = 60;
				step = 5;
			} else {
				step = 7;
			}
			return;
		}
		class_339 widget = queue.get(index);
		switch (sub) {
			case 0 -> {
				// Scrolls the widget into view so the click lands on it.
				left(mc).reveal(widget);
				sub = 1;
				wait = 2;
			}
			case 1 -> {
				if (!widget.field_22763) {
					REPORT.add(String.format(Locale.ROOT, "  %-34s inactive (%s)", label(widget), shown(widget)));
					index++;
					sub = 0;
				} else {
					// Remembered so a cycle button can be clicked until it loops back.
					cycleStart = widget instanceof class_5676<?> cycle ? cycle.method_32603() : null;
					cycleClicks = 0;
					use(mc, widget, 0.2);
					sub = 2;
					wait = 2;
				}
			}
			case 2 -> {
				check(mc, widget, 0.2);
				// Sliders get two uses, at 20% and then 80% of their width.
				if (widget instanceof Slider) {
					use(mc, widget, 0.8);
					sub = 3;
					wait = 2;
				} else if (widget instanceof class_5676<?> cycle && !Objects.equals(cycle.method_32603(), cycleStart) && ++cycleClicks < 12) {
					use(mc, widget, 0.5);
					wait = 2;
				} else {
					index++;
					sub = 0;
				}
			}
			case 3 -> {
				check(mc, widget, 0.8);
				index++;
				sub = 0;
			}
		}
	}

	/**
	 * Records the preset, displayed text and preview counters before clicking; non-sliders are
	 * always clicked at their middle.
	 */
	private static void use(class_310 mc, class_339 widget, double fraction) {
		PresetEditorPage page = (PresetEditorPage) ((LinkedPageScreen) mc.field_1755).getCurrentPage();
		before = flatten(RTFGuiTest.preset(mc));
		sliderBefore = widget instanceof Slider slider ? slider.getValue() : 0;
		shownBefore = shown(widget);
		generationBefore = page.previewGeneration();
		hashBefore = page.previewHash();
		widgetUses++;
		RTFGuiTest.click(mc, widget, widget instanceof Slider ? fraction : 0.5);
	}

	private static void check(class_310 mc, class_339 widget, double fraction) {
		PresetEditorPage page = (PresetEditorPage) ((LinkedPageScreen) mc.field_1755).getCurrentPage();
		Map<String, String> after = flatten(RTFGuiTest.preset(mc));
		// Union of both key sets, so a path added or removed also counts as changed.
		Set<String> paths = new LinkedHashSet<>(before.keySet());
		paths.addAll(after.keySet());
		List<String> changed = new ArrayList<>();
		for (String path : paths) {
			if (!Objects.equals(before.get(path), after.get(path))) {
				changed.add(path);
			}
		}
		String label = label(widget);
		String where = RTFGuiTest.page(mc) + " '" + label + "'";
		String preview = page.previewGeneration() == generationBefore ? "preview not redrawn" : (page.previewHash() == hashBefore ? "preview redrawn, same picture" : "preview changed");
		String shown = shown(widget);

		// Several changed paths fail, yet only the first is reported below.
		if (changed.size() > 1) {
			RTFGuiTest.fail(where + " changed several settings: " + changed);
		}
		// With no change it is a failure only if the displayed text moved.
		if (changed.isEmpty()) {
			boolean same = shown.equals(shownBefore);
			if (!same) {
				RTFGuiTest.fail(where + " shows " + shownBefore + " -> " + shown + " but changed no setting");
			}
			REPORT.add(String.format(Locale.ROOT, "  %-34s %-6s %-14s (no change: %s) %s", label, at(widget, fraction), shown, same ? "same value as before" : "BROKEN", preview));
			return;
		}
		String path = changed.get(0);
		// Falls back to the displayed text when the changed path was removed.
		String value = after.getOrDefault(path, shown);
		List<String> notes = new ArrayList<>();
		if (!sameValue(widget, shown, value)) {
			RTFGuiTest.fail(where + " shows " + shown + " but " + path + " is " + value);
			notes.add("SHOWS " + shown + " BUT IS " + value);
		}
		String key = key(widget);
		// A mismatched key only warns, since names are a loose hint.
		if (key != null && !sameName(key, path)) {
			WARNINGS.add(where + " (" + key + ") changes " + path);
			notes.add("NAME?");
		}
		REPORT.add(String.format(Locale.ROOT, "  %-34s %-6s %-14s -> %-55s %s %s", label, at(widget, fraction), shown, path + " = " + value, preview,
				String.join(" ", notes)));
	}

	private static String at(class_339 widget, double fraction) {
		// Truncates: 0.2 gives "20%", 0.8 gives "80%".
		return widget instanceof Slider ? (int) (fraction * 100) + "%" : "click";
	}

	/** What a widget displays, apart from its label. */
	private static String shown(class_339 widget) {
		if (widget instanceof class_5676<?> cycle) {
			// class_3542 values show through method_15434, anything else through String.valueOf.
			return cycle.method_32603() instanceof class_3542 value ? value.method_15434() : String.valueOf(cycle.method_32603());
		}
		if (widget instanceof ValueButton<?> button) {
			return String.valueOf(button.getValue());
		}
		// Other widgets show text after the last ": ", so "Scale: 1.5" gives "1.5"; with no colon
		// the whole message is used.
		String message = widget.method_25369().getString();
		int colon = message.lastIndexOf(": ");
		return colon >= 0 ? message.substring(colon + 2) : message;
	}

	private static boolean sameValue(class_339 widget, String shown, String value) {
		if (widget instanceof Slider) {
			try {
				// Compared as numbers within 0.0006, so "0.5" matches "0.5004"; text that does not
				// parse never matches.
				return Math.abs(Double.parseDouble(shown) - Double.parseDouble(value)) <= 0.0006;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		// Both sides lowercased and stripped of everything but letters, digits, dots and hyphens,
		// so case and spaces do not matter.
		return normalize(shown).equals(normalize(value));
	}

	/** The last part of the translation key of a widget's label, or null if it has none of this mod. */
	private static String key(class_339 widget) {
		class_2561 name = widget.method_25369();
		// Labels built as options.generic_value carry the real name as their first argument, so
		// its key is used instead.
		if (name.method_10851() instanceof class_2588 contents && contents.method_11022().equals("options.generic_value") && contents.method_11023().length > 0 && contents.method_11023()[0] instanceof class_2561 first) {
			name = first;
		}
		if (name.method_10851() instanceof class_2588 translated && translated.method_11022().startsWith("reterraforged.")) {
			String key = translated.method_11022();
			// Keeps what follows the last dot, so "reterraforged.a.scale" gives "scale".
			return key.substring(key.lastIndexOf('.') + 1);
		}
		return null;
	}

	private static String label(class_339 widget) {
		String message = widget.method_25369().getString();
		int colon = message.lastIndexOf(": ");
		// Text before the last ": ", the counterpart of shown.
		return colon >= 0 ? message.substring(0, colon) : message;
	}

	private static boolean sameName(String key, String path) {
		// The path's last segment and the key match if either contains the other after normalize;
		// brackets from array indices are removed there.
		String leaf = path.substring(path.lastIndexOf('.') + 1);
		return normalize(leaf).contains(normalize(key)) || normalize(key).contains(normalize(leaf));
	}

	private static String normalize(String text) {
		return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.-]", "");
	}

	private static WidgetList<class_339> left(class_310 mc) {
		// The first WidgetList among the screen's children; without one the run stops with an
		// exception.
		for (class_364 child : mc.field_1755.method_25396()) {
			if (child instanceof WidgetList<?> list) {
				return (WidgetList<class_339>) list;
			}
		}
		throw new IllegalStateException("no widget list on " + RTFGuiTest.name(mc.field_1755));
	}

	private static Map<String, String> flatten(Preset preset) {
		Map<String, String> values = new LinkedHashMap<>();
		// getOrThrow turns an encoding error into an exception rather than an empty snapshot.
		flatten(Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, preset).getOrThrow(), "", values);
		return values;
	}

	/**
	 * Keys join with dots and array items get "[i]", so {"a":{"b":[1,2]}} gives a.b[0]=1 and
	 * a.b[1]=2; JSON null becomes "null" and empty objects or arrays add no entry.
	 */
	private static void flatten(JsonElement element, String path, Map<String, String> values) {
		if (element.isJsonObject()) {
			element.getAsJsonObject().entrySet().forEach(e -> flatten(e.getValue(), path.isEmpty() ? e.getKey() : path + "." + e.getKey(), values));
		} else if (element.isJsonArray()) {
			for (int i = 0; i < element.getAsJsonArray().size(); i++) {
				flatten(element.getAsJsonArray().get(i), path + "[" + i + "]", values);
			}
		} else {
			values.put(path, element.isJsonNull() ? "null" : element.getAsString());
		}
	}

	private static void finish(class_310 mc) {
		// Summary counts go first so they head the file.
		REPORT.add(0, widgetUses + " widget uses, " + RTFGuiTest.FAILURES.size() + " failures, " + WARNINGS.size() + " names to look at");
		REPORT.add("");
		REPORT.add("names to look at:");
		WARNINGS.forEach(w -> REPORT.add("  " + w));
		REPORT.add("");
		REPORT.add("failures:");
		RTFGuiTest.FAILURES.forEach(f -> REPORT.add("  " + f));
		try {
			// A write error is recorded as a failure; logging and mc.method_1592 still follow.
			Files.write(mc.field_1697.toPath().resolve("rtf-widgets.txt"), REPORT);
		} catch (IOException e) {
			RTFGuiTest.fail("could not write rtf-widgets.txt: " + e);
		}
		RTFGuiTest.log("{} widget uses, {}", widgetUses, RTFGuiTest.FAILURES.isEmpty() ? "all checks passed" : RTFGuiTest.FAILURES.size() + " failed");
		RTFGuiTest.log("done");
		mc.method_1592();
	}

	/**
	 * Moves to the next step and sets how many ticks to wait first.
	 */
	private static void next(int ticks) {
		step++;
		wait = ticks;
	}
}
