/*
 * Drives a scripted client run selected by the rtf.clienttest property: "gui" and "widgets" hand
 * each tick to other test classes, and any other value is used as a world name. The world run is a
 * numbered sequence of steps in run(), where next() advances step and sets a tick countdown that
 * must reach zero before the next step acts. Once the player exists, findSpots is submitted
 * through the server's method_5385 and polled each tick. It fills both spots and, as a side
 * effect, names, which the final steps walk as teleport-then-screenshot pairs.
 */
package telrero.reterraforged.client;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2588;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_4063;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_525;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7045;
import net.minecraft.class_7138;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.WidgetList;

/**
 * One-shot automated client screenshot run. Walks through the preset screen,
 * opens the named world, finds the highest point around spawn and a few
 * biomes, captures a handful of fixed views and quits.
 */
public final class RTFClientTest {

    /**
     * A null or empty value makes tick a no-op, so the class is inert unless the property is set.
     */
    private static final String WORLD = System.getProperty("rtf.clienttest");

    // wide continent views instead of ground-level closeups
    private static final boolean SHOWCASE = Boolean.getBoolean("rtf.showcase");

    // extra biome shots, comma-separated biome ids
    private static final String BIOMES = System.getProperty("rtf.clientbiomes", "");

    // extra fixed views, e.g. "-500,-800;300,-2000,150,40" (x,z), (x,z,distance,pitch)
    private static final String SPOTS = System.getProperty("rtf.clientspots", "");

    /**
     * Translation keys of buttons that confirm() is allowed to press; it presses only the first
     * match on a screen per call.
     */
    private static final Set<String> CONFIRM_KEYS = Set.of(
			"gui.proceed",
			"gui.yes",
			"gui.continue",
			"selectWorld.backupJoinSkipButton"
	);

    /**
     * Script position shared across ticks; it only ever increases, so the sequence runs once per
     * JVM.
     */
    private static int step;
    /**
     * Ticks left before run acts again; step 5 also sets it to 10 directly while the world loads,
     * without advancing.
     */
    private static int wait;
    /**
     * Counts shoot calls, logged when the run ends.
     */
    private static int shot;
    /**
     * Parallel to names: entry i is x, y, z, yaw, pitch for the screenshot named names[i]; both
     * are set only after findSpots completes.
     */
    private static float[][] spots;
    private static String[] names;

	/**
	 * Created once on the first tick with a player and never cleared, so the spot search is not
	 * restarted while polling.
	 */
	private static CompletableFuture<float[][]> search;

    private RTFClientTest() {
    }

    /**
     * Any throwable from a step is logged and followed by mc.method_1592(), so a failing step ends
     * the run instead of repeating every tick.
     */
    public static void tick(class_310 mc) {
        if (WORLD == null || WORLD.isEmpty()) {
            return;
        }
        try {
            if (WORLD.equals("gui")) {
                RTFGuiTest.tick(mc);
            } else if (WORLD.equals("widgets")) {
                RTFWidgetTest.tick(mc);
            } else {
                run(mc);
            }
        } catch (Throwable t) {
            RTFCommon.LOGGER.error("[RTF clienttest] failed", t);
            mc.method_1592();
        }
    }

    /**
     * Steps 0 and 1 wait, without advancing, until the expected screen type is current; later
     * steps act unconditionally or poll their own condition.
     */
    private static void run(class_310 mc) {
        if (wait > 0) {
            wait--;
            return;
        }
        switch (step) {
            case 0 -> {
                if (mc.field_1755 instanceof class_442 title) {
                    mc.field_1690.method_42503().method_41748(16);
                    class_525.method_31130(mc, title);
                    next(60);
                }
            }
            case 1 -> {
                if (mc.field_1755 instanceof class_525 create) {
					mc.method_1507(new PresetConfigScreen(create));
                    next(40);
                }
            }
            case 2 -> {
                if (mc.field_1755 instanceof PresetConfigScreen screen) {
					if(selectFirstPreset(screen)) {
						// select the first preset and move on
						screen.nextButton.method_25306();
					} else {
						RTFCommon.LOGGER.warn("[RTF clienttest] no preset in the list");
					}
                }
				// This call sits outside the instanceof check, so step 2 advances after one tick
				// even if the preset screen never appeared; step 3 then captures whatever is
				// shown.
				next(200);
			}
			case 3 -> {
				shoot(mc, "preset-screen");
				mc.method_1507(new class_442());
				next(20);
			}
            case 4 -> {
                // The failure callback logs and calls method_1592, ending the run.
                mc.method_41735().method_57784(WORLD, () -> {
                    RTFCommon.LOGGER.error("[RTF clienttest] could not open world {}", WORLD);
                    mc.method_1592();
                });
                next(20);
            }
            case 5 -> {
                // No player yet means the world is still loading.
                if (mc.field_1724 == null) {
                    // still loading: click through any confirmation screens
                    confirm(mc.field_1755);
                    wait = 10;
                    return;
                }
                if (search == null) {
                    var server = mc.method_1576();
                    search = server.method_5385(() -> findSpots(server));
                }
                // No wait is set here, so completion is checked again on the very next tick.
                if (!search.isDone()) {
                    return;
                }
                // join cannot block at this point because isDone was true.
                spots = search.join();
                command(mc, "gamemode spectator");
                command(mc, SHOWCASE ? "time set 10500" : "time set 6000");
                command(mc, "weather clear");
                command(mc, "gamerule doDaylightCycle false");
                command(mc, "gamerule advance_time false");
                // hide the hud
                mc.field_1690.field_1842 = true;
                mc.field_1690.method_42528().method_41748(class_4063.field_18162);
                next(20);
            }
            default -> {
                // Two steps per spot: step 6 is i=0 and teleports to spots[0], step 7 is i=1 and
                // shoots names[0], step 8 teleports to spots[1]. With the five default spots,
                // steps 6–15 capture and step 16 ends the run.
                int i = step - 6;
                if (i < spots.length * 2) {
                    float[] spot = spots[i / 2];
                    if (i % 2 == 0) {
                        command(mc, String.format(Locale.ROOT, "tp @s %.1f %.1f %.1f %.1f %.1f", spot[0], spot[1], spot[2], spot[3], spot[4]));
                        // 500 ticks pass between the teleport and the screenshot.
                        next(500);
                    } else {
                        shoot(mc, names[i / 2]);
                        next(20);
                    }
                } else {
                    RTFCommon.LOGGER.info("[RTF clienttest] done, {} screenshots", shot);
                    mc.method_1592();
                }
            }
        }
    }

    /**
     * Steps always advance by exactly one; the delay applies before the new step acts.
     */
    private static void next(int ticks) {
        step++;
        wait = ticks;
    }

    /**
     * Writes rtf-<name>.png; shot increments regardless of what the callback reports.
     */
    private static void shoot(class_310 mc, String name) {
        class_318.method_22690(
                mc.field_1697,
				"rtf-" + name + ".png",
                mc.method_1522(),
                1,
                message -> RTFCommon.LOGGER.info("[RTF clienttest] {}", message.getString())
        );
        shot++;
    }

    /**
     * Only direct children that are WidgetLists are searched; the first list containing a preset
     * entry wins.
     */
    private static boolean selectFirstPreset(class_437 screen) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof WidgetList<?> list && selectFirstPreset(list)) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Non-preset entries are skipped. The matching entry is both selected in the list and pressed
	 * as a widget.
	 */
	private static <T extends class_339> boolean selectFirstPreset(WidgetList<T> list) {
		for (WidgetList.Entry<T> entry : list.method_25396()) {
			if (entry.getWidget() instanceof PresetListPage.PresetEntry preset) {
				list.method_25313(entry);
				preset.method_25306();
				return true;
			}
		}
		return false;
	}

    /**
     * A null screen is a no-op. Only buttons whose message contents is a class_2588 with a key in
     * CONFIRM_KEYS qualify.
     */
    static void confirm(class_437 screen) {
        if (screen == null) {
            return;
        }
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_4185 button && button.method_25369().method_10851() instanceof class_2588 contents && CONFIRM_KEYS.contains(contents.method_11022())) {
                RTFCommon.LOGGER.info("[RTF clienttest] pressing {} on {}", contents.method_11022(), screen.getClass().getSimpleName());
                button.method_25306();
                return;
            }
        }
    }

    private static void command(class_310 mc, String command) {
        MinecraftServer server = mc.method_1576();
        // The command is queued on the server rather than run immediately, so the step 5 commands
        // run in order after that tick. The player is looked up by UUID inside the task, and the
        // command source is built with method_9206(4).
        server.execute(() -> {
            class_3222 player = server.method_3760().method_14602(mc.field_1724.method_5667());
            server.method_3734().method_44252(player.method_64396().method_9206(4), command);
        });
    }

    /**
     * Runs on the executor from method_5385, not in the client tick. Besides returning the spots,
     * it assigns the static names array, which the client reads only after the future is done.
     */
    private static float[][] findSpots(MinecraftServer server) {
        class_3218 level = server.method_30002();
        class_2794 gen = level.method_14178().method_12129();
        class_7138 rs = level.method_14178().method_41248();
        class_2338 spawn = level.method_43126();

        // find the highest surface point around spawn
        int bx = spawn.method_10263();
        int bz = spawn.method_10260();
        int by = Integer.MIN_VALUE;
        // A 3073-block square sampled every 64 blocks gives 49 × 49 = 2401 columns. by starts at
        // Integer.MIN_VALUE, so the first sample always wins, and ties keep the earlier column.
        for (int x = -1536; x <= 1536; x += 64) {
            for (int z = -1536; z <= 1536; z += 64) {
                int y = gen.method_16397(spawn.method_10263() + x, spawn.method_10260() + z, class_2902.class_2903.field_13194, level, rs);
                if (y > by) {
                    by = y;
                    bx = spawn.method_10263() + x;
                    bz = spawn.method_10260() + z;
                }
            }
        }
        RTFCommon.LOGGER.info("[RTF clienttest] highest point {} {} {}", bx, by, bz);

		float[] mountains = SHOWCASE ? lookAt(bx, by, bz, 300, 4F) : lookAt(bx, by, bz, 160, 25F);
		float[] desert = biomeSpot(level, spawn, class_1972.field_9424);
		float[] river = biomeSpot(level, spawn, class_1972.field_9438);

		int y = gen.method_16397(spawn.method_10263(), spawn.method_10260(), class_2902.class_2903.field_13194, level, rs);
		// Camera 160 blocks south of spawn facing yaw 180. The height is capped at method_31600()
		// - 9.
		float[] overview = new float[] { spawn.method_10263(), Math.min(y + (SHOWCASE ? 40 : 80), level.method_31600() - 9), spawn.method_10260() + 160, 180, SHOWCASE ? 12F : 30F };

		// When no structure is found within radius 100, the village shot reuses the overview view.
		float[] village = overview;
		class_2338 structure = level.method_8487(class_7045.field_37045, spawn, 100, false);
		if (structure != null) {
			int vy = gen.method_16397(structure.method_10263(), structure.method_10260(), class_2902.class_2903.field_13194, level, rs);
			RTFCommon.LOGGER.info("[RTF clienttest] village at {} {} {}", structure.method_10263(), vy, structure.method_10260());
			village = lookAt(structure.method_10263(), vy, structure.method_10260(), 70, 40F);
		}

		// A missing desert or river is replaced by overview, so the list stays five long and
		// index-aligned with names.
		List<float[]> spots = new ArrayList<>(List.of(mountains, desert != null ? desert : overview, river != null ? river : overview, overview, village));
		List<String> names = new ArrayList<>(List.of("mountains", "desert", "river", "overview", "village"));

		// An empty property splits to one blank entry, which is skipped. Biomes that are not found
		// add nothing to either list, keeping them aligned. Colons become dashes in the file name,
		// e.g. "minecraft:jungle" becomes "minecraft-jungle".
		for (String entry : BIOMES.split(",")) {
			if (!entry.isBlank()) {
				float[] spot = biomeSpot(level, spawn, class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(entry.trim())));
				if (spot != null) {
					spots.add(spot);
					names.add(entry.trim().replace(':', '-'));
				}
			}
		}

		// Entries with other part counts are ignored, but a non-numeric part throws
		// NumberFormatException, which ends the run through tick. For example, "-500,-800" gives
		// lookAt(-500, surfaceY, -800, 40, 50).
		for (String entry : SPOTS.split(";")) {
			String[] parts = entry.trim().split(",");
			if (parts.length == 2 || parts.length == 4) {
				int x = Integer.parseInt(parts[0]);
				int z = Integer.parseInt(parts[1]);
				int sy = gen.method_16397(x, z, class_2902.class_2903.field_13194, level, rs);
				spots.add(parts.length == 4 ? lookAt(x, sy, z, Integer.parseInt(parts[2]), Float.parseFloat(parts[3])) : lookAt(x, sy, z, 40, 50F));
				names.add("spot_" + x + "_" + z);
			}
		}

		RTFClientTest.names = names.toArray(String[]::new);
		return spots.toArray(float[][]::new);
	}

    /**
     * The search starts at spawn x/z with y set to method_8615() + 8, passing 6400, 32 and 4096 as
     * the search limits. When there is no match it logs and returns null, and every caller handles
     * that.
     */
    private static float[] biomeSpot(class_3218 level, class_2338 spawn, class_5321<class_1959> biome) {
        Pair<class_2338, class_6880<class_1959>> match = level.method_42108(h -> h.method_40225(biome), spawn.method_33096(level.method_8615() + 8), 6400, 32, 4096);
        if (match == null) {
            RTFCommon.LOGGER.warn("[RTF clienttest] no {} found", biome.method_29177());
            return null;
        }
        class_2338 pos = match.getFirst();
        class_2794 gen = level.method_14178().method_12129();
        int y = gen.method_16397(pos.method_10263(), pos.method_10260(), class_2902.class_2903.field_13194, level, level.method_14178().method_41248());
        RTFCommon.LOGGER.info("[RTF clienttest] {} at {} {} {}", biome.method_29177(), pos.method_10263(), y, pos.method_10260());
        return SHOWCASE ? lookAt(pos.method_10263(), y, pos.method_10260(), 120, 18F) : lookAt(pos.method_10263(), y, pos.method_10260(), 70, 35F);
    }

    /** x y z yaw pitch of a camera {@code distance} blocks south of the point, looking down at it at {@code pitch} degrees */
	private static float[] lookAt(int x, int y, int z, int distance, float pitch) {
        // The pitch is converted from degrees to radians with 0.017453292F. The camera is placed
        // at x + 0.5 and z + distance, with yaw 180, and its height is capped at 310. For example,
        // distance 160 puts the camera at z + 160.
        float height = distance * class_3532.method_15374(pitch * 0.017453292F) / class_3532.method_15362(pitch * 0.017453292F);
		return new float[] { x + 0.5F, Math.min(y + height, 310), z + distance, 180, pitch };
    }
}
