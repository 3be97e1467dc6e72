/*
 * Runs a scripted GUI test as a state machine that advances through the steps of tick, one step
 * per call, after the wait set by the step before it has counted down. Static fields carry state
 * from tick to tick: the step, the wait, the round, the expected continent scale, the timeout, the
 * pages walked and their scroll positions. Checks record failures instead of throwing, so later
 * steps still run, and finish logs the summary. Widgets are found by a depth-first search over the
 * screen's children and clicked with a synthetic hover, press and release. Two rounds edit and
 * apply the preset, then the world is created and checked on the server thread.
 */
package telrero.reterraforged.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1074;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_410;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_525;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.LinkedPageScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetEditorPage;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.WidgetList;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.server.RTFWorldChecks;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * The in-game GUI test, driven one step per client tick: it opens the create world screen,
 * edits the continent scale on the preset screen, walks the pages with >> and <<, applies the
 * preset, creates the world and checks that ReTerraForged generates it.
 */
public final class RTFGuiTest {
	/**
	 * Simple class names of the editor pages in the order >> must visit them, starting from the
	 * first editor page; << must visit them in reverse.
	 */
	private static final List<String> EXPECTED_PAGES = List.of(
		"WorldSettingsPage",
		"SurfaceSettingsPage",
		"CaveSettingsPage",
		"ClimateSettingsPage",
		"TerrainSettingsPage",
		"FakeWaterBiomeSettingsPage",
		"IslandSettingsPage",
		"RiverSettingsPage",
		"FilterSettingsPage",
		"StructureSettingsPage",
		"MiscellaneousPage"
	);
	/**
	 * Never cleared, so the summary in finish covers every step of both rounds.
	 */
	static final List<String> FAILURES = new ArrayList<>();
	private static final List<String> PAGES = new ArrayList<>();
	/**
	 * Scroll position of each page, recorded just before >> leaves it and compared again when <<
	 * comes back.
	 */
	private static final Map<String, Double> SCROLLS = new HashMap<>();
	/**
	 * Selects the case in tick; any value past 13 falls to default, which finishes.
	 */
	private static int step;
	/**
	 * Ticks to skip before the current step runs.
	 */
	private static int wait;
	private static int shot;
	/**
	 * 0 on the first pass through the preset screen and 1 on the second; after Done in round 1 the
	 * flow moves on to world creation.
	 */
	private static int round;
	/**
	 * Continent scale read back after the slider click, later compared with the applied preset and
	 * with the generated world.
	 */
	private static int expectedScale;
	/**
	 * Tick budget for the polling in steps 10 and 12; it is decremented once per polled tick.
	 */
	private static int timeout;
	
	private RTFGuiTest() {
	}
	
	/**
	 * Returns early while wait is positive, so each step runs only after the delay that the
	 * previous step asked for.
	 */
	public static void tick(class_310 mc) {
		if(wait > 0) {
			wait--;
			return;
		}
		switch(step) {
			case 0 -> {
				// Without next here, step 0 keeps polling every tick until the title screen is
				// shown.
				if(mc.field_1755 instanceof class_442 title) {
					class_525.method_31130(mc, title);
					next(60);
				}
			}
			case 1 -> {
				if(!click(mc, w -> hasKey(w, "createWorld.tab.world.title"), 0.5D)) {
					fail("no World tab");
				}
				// Advances even after a failure, so one missing widget does not stall the whole
				// test.
				next(10);
			}
			case 2 -> {
				shoot(mc, "gui-" + round + "-create-world");
				if(!click(mc, w -> hasKey(w, "selectWorld.customizeType") && w.field_22763, 0.5D)) {
					fail("no active Customize button");
				}
				next(40);
			}
			case 3 -> {
				if(!(mc.field_1755 instanceof PresetConfigScreen)) {
					fail("Customize did not open the preset screen: " + name(mc.field_1755));
					finish(mc);
					return;
				}
				shoot(mc, "gui-" + round + "-presets");
				if(!click(mc, w -> w instanceof PresetListPage.PresetEntry && hasKey(w, RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME), 0.3D)) {
					fail("no Default preset in the list");
				}
				next(10);
			}
			case 4 -> {
				PresetListPage.PresetEntry selected = selectedPreset(mc.field_1755);
				log("selected after the click: {}", selected != null ? selected.getName().getString() : "nothing");
				if(selected == null) {
					fail("a click on a preset does not select it");
				}
				shoot(mc, "gui-" + round + "-preset-clicked");
				// The cast relies on step 3 having confirmed that the preset screen is open; it
				// would throw if another screen had replaced it since then.
				click(mc, ((PresetConfigScreen)mc.field_1755).nextButton, 0.5D);
				next(100);
			}
			case 5 -> {
				String page = page(mc);
				if(!page.equals("WorldSettingsPage")) {
					fail(">> on the preset list opened " + page);
					finish(mc);
					return;
				}
				int before = preset(mc).world().continent.continentScale;
				// Clicking at a quarter of the slider width in round 0 and at three quarters in
				// round 1 aims each round at a different value.
				if(!click(mc, w -> startsWith(w, RTFTranslationKeys.GUI_SLIDER_CONTINENT_SCALE), round == 0 ? 0.25D : 0.75D)) {
					fail("no continent scale slider");
				}
				// Read on the same tick as the click, so the change check passes only if the
				// slider writes the preset right away.
				expectedScale = preset(mc).world().continent.continentScale;
				log("continent scale {} -> {} (slider click)", before, expectedScale);
				if(expectedScale == before) {
					fail("the continent scale slider click changed nothing");
				}
				next(100);
			}
			case 6 -> {
				shoot(mc, "gui-" + round  + "-continent-scale");
				if(round == 0) {
					PAGES.clear();
					PAGES.add(page(mc));
					// The step is set directly, with no wait, so the page walk starts on the next
					// tick.
					step = 7;
				} else {
					step = 9;
				}
			}
			case 7 -> {
				LinkedPageScreen screen = (LinkedPageScreen)mc.field_1755;
				// Step stays 7 while >> is active, so each pass scrolls, records the scroll, moves
				// one page and waits 5 ticks; the first pass with >> inactive means the last page
				// has been reached.
				if(screen.nextButton.field_22763) {
					scrollDown(mc);
					SCROLLS.put(page(mc), screen.getCurrentPage().getScroll());
					click(mc, screen.nextButton, 0.5D);
					PAGES.add(page(mc));
					wait = 5;
				} else {
					log("pages with >>: {}", PAGES);
					if(!PAGES.equals(EXPECTED_PAGES)) {
						fail(">> goes " + PAGES + ", expected " + EXPECTED_PAGES);
					}
					shoot(mc, "gui-last-page");
					PAGES.clear();
					PAGES.add(page(mc));
					step = 8;
				}
			}
			case 8 -> {
				LinkedPageScreen screen = (LinkedPageScreen)mc.field_1755;
				// The size limit of 20 ends the walk even if << never gets back to the first page.
				if(!page(mc).equals("WorldSettingsPage") && screen.previousButton.field_22763 && PAGES.size() < 20) {
					click(mc, screen.previousButton, 0.5D);
					PAGES.add(page(mc));
					double scroll = screen.getCurrentPage().getScroll();
					double was = SCROLLS.getOrDefault(page(mc), 0.0D);
					// Allows a difference of up to 1.0, so a page left at 120 and found at 119.5
					// passes; a page that >> never recorded is expected at 0.0.
					if(Math.abs(scroll - was) > 1.0D) {
						fail("<< to " + page(mc) + " is scrolled to " + (int)scroll + ", it was left at " + (int)was);
					}
					wait = 5;
				} else {
					log("pages with <<: {}, scrolled when left: {}", PAGES, SCROLLS);
					if(!PAGES.equals(EXPECTED_PAGES.reversed())) {
						fail("<< goes " + PAGES + ", expected " + EXPECTED_PAGES.reversed());
					}
					int scale = preset(mc).world().continent.continentScale;
					if(scale != expectedScale) {
						fail("the continent scale was lost on the way through the pages: " + scale + ", set " + expectedScale);
					}
					step = 9;
				}
			}
			case 9 -> {
				click(mc, ((LinkedPageScreen)mc.field_1755).doneButton, 0.5D);
				// With the wait of 20 spent first, 600 polled ticks follow before step 10 gives
				// up.
				timeout = 600;
				next(20);
			}
			case 10 -> {
				Optional<Preset> applied = appliedPreset(mc);
				int scale = applied.map(p -> p.world().continent.continentScale).orElse(-1);
				// Keeps polling until the create world screen is back and the registry preset
				// holds the expected scale.
				if(!(mc.field_1755 instanceof class_525) || scale != expectedScale) {
					if(--timeout <= 0) {
						fail("round " + round + ": the preset screen's Done did not apply the edited preset: " + (applied.isPresent() ? "continent scale " + scale + ", set " + expectedScale : "no ReTerraForged preset") + ", screen " + name(mc.field_1755));
						round++;
						// Even on a timeout the round advances, so the test moves on instead of
						// hanging.
						step = round == 1 ? 1 : 11;
						wait = 20;
					}
				} else {
					log("round {}: the world will use the preset with continent scale {}", round, scale);
					shoot(mc, "gui-" + round + "-applied");
					round++;
					// Round 0 becomes 1 and repeats from step 1 on the same create world screen;
					// round 1 becomes 2 and goes on to world creation.
					step = round == 1 ? 1 : 11;
					wait = 20;
				}
			}
			case 11 -> {
				if(!click(mc, w -> hasKey(w, "selectWorld.create") && w.field_22763, 0.5D)) {
					fail("no Create New World button on " + name(mc.field_1755));
				}
				timeout = 2400;
				next(20);
			}
			case 12 -> {
				if(mc.field_1724 == null) {
					// The local player is null until the world has loaded; meanwhile any
					// confirmation screen is answered every 20 ticks, and 2400 ticks give the load
					// about two minutes.
					if(mc.field_1755 instanceof class_410 confirm && timeout % 20 == 0) {
						log("{}: {}", name(mc.field_1755), confirm.method_25440().getString());
						RTFClientTest.confirm(mc.field_1755);
					}
					if(--timeout <= 0) {
						fail("the new world did not load: " + name(mc.field_1755));
						finish(mc);
					}
					return;
				}
				MinecraftServer server = mc.method_1576();
				//run the check on the server thread and wait for it
				server.method_20493(() -> checkWorld(server)).join();
				// Each command is queued on the server thread and runs later; the 500-tick wait
				// after them gives them time to take effect before the screenshot in step 13.
				command(mc, "gamemode spectator");
				command(mc, "time set 6000");
				command(mc, "weather clear");
				command(mc, "tp @s ~ ~40 ~ 0 25");
				mc.field_1690.field_1842 = true;
				next(500);
			}
			case 13 -> {
				shoot(mc, "gui-world");
				next(20);
			}
			// Reached at step 14, after the world screenshot.
			default -> finish(mc);
		}
	}
	
	private static void checkWorld(MinecraftServer server) {
		class_3218 level = server.method_30002();
		// Counts as ReTerraForged generation only if the random state is an RTFRandomState with a
		// generator context.
		if(level.method_14178().method_41248() instanceof RTFRandomState state && state.generatorContext() != null) {
			int scale = state.preset().world().continent.continentScale;
			log("the new world is built by ReTerraForged, continent scale {}", scale);
			RTFWorldChecks.heights(server, "gui-" + scale);
			if(scale != expectedScale) {
				fail("the new world has continent scale " + scale + ", the preset screen set " + expectedScale);
			}
		} else {
			fail("the new world is not built by ReTerraForged (vanilla generator)");
		}
		//the forest biome should grow ReTerraForged trees
		class_1959 forest = level.method_30349().method_30530(class_7924.field_41236).method_29107(class_1972.field_9409);
		// Collects each feature id in the forest's generation settings whose path ends in "trees"
		// or contains "trees_"; entries without a registry key are dropped, and the list must be
		// exactly the ReTerraForged forest trees.
		java.util.List<String> trees = forest.method_30970().method_30983().stream()
				.flatMap(class_6885::method_40239)
				.map(class_6880::method_40230)
				.flatMap(java.util.Optional::stream)
				.map(key -> key.method_29177().toString())
				.filter(id -> id.endsWith("trees") || id.contains("trees_"))
				.toList();
		log("trees in the forest: {}", trees);
		if(!trees.equals(List.of("reterraforged:forest_trees"))) {
			fail("the forest of the new world does not grow ReTerraForged trees: " + trees);
		}
	}
	
	private static void finish(class_310 mc) {
		log("{} screenshots, {}", shot, FAILURES.isEmpty() ? "all checks passed" : FAILURES.size() + " failed: " + FAILURES);
		log("done");
		mc.method_1592();
	}
	
	private static void next(int ticks) {
		step++;
		wait = ticks;
	}
	
	static void fail(String message) {
		FAILURES.add(message);
		RTFCommon.LOGGER.error("[RTF clienttest] FAIL {}", message);
	}
	
	static void log(String message, Object... args) {
		RTFCommon.LOGGER.info("[RTF clienttest] " + message, args);
	}
	
	static void shoot(class_310 mc, String name) {
		// Files are named "rtf-" plus the given name plus ".png"; the callback ignores its
		// message, so shot counts calls rather than confirmed saves.
		class_318.method_22690(mc.field_1697, "rtf-" + name + ".png", mc.method_1522(), 1, message -> {
		});
		shot++;
	}
	
	static String name(@Nullable class_437 screen) {
		return screen == null ? "none" : screen.getClass().getSimpleName();
	}
	
	static String page(class_310 mc) {
		// Falls back to the screen's class name, or "none", so page comparisons also work when no
		// page screen is open.
		return mc.field_1755 instanceof LinkedPageScreen screen ? screen.getCurrentPage().getClass().getSimpleName() : name(mc.field_1755);
	}
	
	static Preset preset(class_310 mc) {
		// The casts throw if the current screen is not a page screen on an editor page; it is only
		// called while one is open.
		return ((PresetEditorPage)((LinkedPageScreen)mc.field_1755).getCurrentPage()).getPreset().getPreset();
	}
	
	static Optional<Preset> appliedPreset(class_310 mc) {
		if(mc.field_1755 instanceof class_525 screen) {
			// Empty when the create world screen is not open, when the preset registry is missing,
			// or when it has no entry under Preset.KEY.
			return screen.method_48657().method_48728().method_45689().method_46759(RTFRegistries.PRESET).flatMap(registry -> registry.method_46746(Preset.KEY)).map(class_6880::comp_349);
		} else {
			return Optional.empty();
		}
	}
	
	@Nullable
	private static PresetListPage.PresetEntry selectedPreset(class_437 screen) {
		// Returns the first widget list whose selected entry wraps a preset entry.
		for(class_364 child : screen.method_25396()) {
			if(child instanceof WidgetList<?> list) {
				if(list.method_25334() != null && list.method_25334().getWidget() instanceof PresetListPage.PresetEntry entry) {
					return entry;
				}
			}
		}
		return null;
	}

	private static void scrollDown(class_310 mc) {
		for(class_364 child : mc.field_1755.method_25396()) {
			if(child instanceof WidgetList<?> list) {
				// Scrolls by -5 at the centre of the first widget list only, then stops.
				mc.field_1755.method_25401(list.method_46426() + list.method_25368() / 2.0D, list.method_46427() + list.method_25364() / 2.0D, 0.0D, -5.0D);
				return;
			}
		}
	}

	static boolean hasKey(class_339 widget, String key) {
		// Compares the untranslated key of translatable text, so the match does not depend on the
		// game language.
		return widget.method_25369().method_10851() instanceof class_2588 contents && contents.method_11022().equals(key);
	}
	
	static boolean startsWith(class_339 widget, String key) {
		// Compares against the translated text as a prefix, because a slider label also shows its
		// value after the name.
		return widget.method_25369().getString().startsWith(class_1074.method_4662(key));
	}
	
	static boolean click(class_310 mc, Predicate<class_339> predicate, double fraction) {
		class_339 widget = find(mc.field_1755, predicate);
		if(widget == null) {
			return false;
		}
		click(mc, widget, fraction);
		return true;
	}
	
	static void click(class_310 mc, class_339 widget, double fraction) {
		// Clicks at the given fraction of the width and at half the height; a widget at x 100 with
		// width 200 and a fraction of 0.25 is clicked at x 150.
		double x = widget.method_46426() + widget.method_25368() * fraction;
		double y = widget.method_46427() + widget.method_25364() / 2.0D;
		log("click {} '{}' at {} {} on {}", widget.getClass().getSimpleName(), widget.method_25369().getString(), (int)x, (int)y, name(mc.field_1755));
		class_437 screen = mc.field_1755;
		screen.method_16014(x, y); //hover first
		screen.method_25402(x, y, 0);
		screen.method_25406(x, y, 0);
	}
	
	@Nullable
	static class_339 find(@Nullable class_364 parent, Predicate<class_339> predicate) {
		if(parent instanceof class_4069 container) {
			for(class_364 child : container.method_25396()) {
				// Depth-first, and returns the first match in child order; a matching child is
				// returned before its own descendants are searched, and widgets whose field_22764
				// is unset are not matched.
				if(child instanceof class_339 widget && widget.field_22764 && predicate.test(widget)) {
					return widget;
				}
				class_339 found = find(child, predicate);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}
	
	static void command(class_310 mc, String command) {
		MinecraftServer server = mc.method_1576();
		server.execute(() -> {
			// Runs on the server thread, looks up the server player by the local player's UUID,
			// and executes the command from that player's command source.
			class_3222 player = server.method_3760().method_14602(mc.field_1724.method_5667());
			server.method_3734().method_44252(player.method_64396().method_9206(4), command);
		});
	}
}
