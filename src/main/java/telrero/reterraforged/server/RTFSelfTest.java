/*
 * Runs a set of opt-in world-generation checks and registers the /rtf command tree that triggers
 * them and other diagnostic tools, all gated on the rtf.selftest system property. A self-test run
 * creates a fresh instance whose check method counts every assertion and collects the names of
 * failures. The overworld, nether and end methods force chunks through generation, sample blocks,
 * heights and feature placement, and feed their verdicts to check; RTFWorldChecks then reports
 * through the same method. run turns the counter and failure list into one PASS or FAIL line,
 * which is logged and sent back to the command source, while the other subcommands hand the server
 * to separate test classes and echo the text they return.
 */
package telrero.reterraforged.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.datafixers.util.Pair;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7045;
import net.minecraft.class_7057;
import net.minecraft.class_7059;
import net.minecraft.class_7138;
import net.minecraft.class_7659;
import net.minecraft.class_7924;
import net.minecraft.class_8813;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.PresetExport;
import telrero.reterraforged.data.worldgen.preset.PresetConfiguredFeatures;
import telrero.reterraforged.data.worldgen.preset.PresetStructureSets;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;
import telrero.reterraforged.data.worldgen.preset.settings.StructureSettings;
import telrero.reterraforged.server.stress.RTFEffectTest;
import telrero.reterraforged.server.stress.RTFStressTest;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * Opt-in checks, enabled with {@code -Drtf.selftest=true}. Generates parts of the world through the
 * real chunk pipeline and logs each check as ok or FAIL; the result says PASS or FAIL.
 */
public final class RTFSelfTest {
    /**
     * Names of failed checks, plus exception texts added by run; empty means PASS. Each command
     * creates its own instance, so the list never carries over between invocations.
     */
    private final List<String> failed = new ArrayList<>();
    /**
     * Counts every call to check, passing or not; exceptions caught in run are added to failed
     * without raising this count.
     */
    private int checks;

    /**
     * Private, so the only instances come from the selftest subcommand, one per invocation.
     */
    private RTFSelfTest() {
    }

    /**
     * Boolean.getBoolean is true only when the JVM system property equals "true", ignoring case;
     * an absent or other value leaves every command unregistered.
     */
    public static boolean enabled() {
        return Boolean.getBoolean("rtf.selftest");
    }

    /** Registers the in-game triggers. Only active while the self-test is enabled. */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Without the property nothing is added to the dispatcher, so no rtf subcommand exists at
        // all rather than existing and refusing.
        if (!enabled()) {
            return;
        }
        // The requires predicate sits on the root literal, so every subcommand below inherits the
        // check with level 4. Each executes handler takes the server from the source, runs the
        // tool, sends its returned text back through a lazily built message and returns 1 as the
        // success count.
        dispatcher.register(class_2170.method_9247("rtf")
            .requires(source -> source.method_9259(4))
            .then(class_2170.method_9247("selftest").executes(ctx -> {
                // A new RTFSelfTest per invocation keeps counters and failures from earlier runs
                // out of this summary.
                String result = new RTFSelfTest().run(ctx.getSource().method_9211());
                ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                return 1;
            }))
            .then(class_2170.method_9247("previewmap")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                .then(class_2170.method_9244("zoom", IntegerArgumentType.integer(1, 256))
                .then(class_2170.method_9244("spec", StringArgumentType.greedyString()).executes(ctx -> {
                    // spec is a greedy string, so it must be the last argument and takes the rest
                    // of the line, spaces included; Brigadier limits zoom to 1..256 before run is
                    // called.
                    String result = RTFPreviewMap.run(
                        ctx.getSource().method_9211(),
                        StringArgumentType.getString(ctx, "name"),
                        IntegerArgumentType.getInteger(ctx, "zoom"),
                        StringArgumentType.getString(ctx, "spec"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))))
            .then(class_2170.method_9247("bench")
                .executes(ctx -> {
                    // With no size argument the bench starts with 32; an explicit size must lie in
                    // 1..128.
                    String result = RTFBench.start(ctx.getSource().method_9211(), 32);
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9244("size", IntegerArgumentType.integer(1, 128)).executes(ctx -> {
                    String result = RTFBench.start(ctx.getSource().method_9211(), IntegerArgumentType.getInteger(ctx, "size"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("structures").executes(ctx -> {
                String result = RTFStructureTest.run(ctx.getSource().method_9211());
                ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                return 1;
            }))
            .then(class_2170.method_9247("holes")
                .executes(ctx -> {
                    // The bare form uses 16 chunks; the argument form accepts 4..64.
                    String result = RTFHoleTest.run(ctx.getSource().method_9211(), 16);
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9244("chunks", IntegerArgumentType.integer(4, 64)).executes(ctx -> {
                    String result = RTFHoleTest.run(ctx.getSource().method_9211(), IntegerArgumentType.getInteger(ctx, "chunks"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("heights")
                .executes(ctx -> {
                    // The bare heights form differs from the named one only by passing an empty
                    // name.
                    String result = RTFWorldChecks.heights(ctx.getSource().method_9211(), "");
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9244("name", StringArgumentType.word()).executes(ctx -> {
                    String result = RTFWorldChecks.heights(ctx.getSource().method_9211(), StringArgumentType.getString(ctx, "name"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("extremes").executes(ctx -> {
                String result = RTFWorldChecks.extremes(ctx.getSource().method_9211());
                ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                return 1;
            }))
            .then(class_2170.method_9247("dungeons")
                .then(class_2170.method_9244("chunks", IntegerArgumentType.integer(1, 64)).executes(ctx -> {
                    // dungeons has no bare form, so a chunk count of 1..64 is required.
                    String result = RTFWorldChecks.countDungeons(ctx.getSource().method_9211(), IntegerArgumentType.getInteger(ctx, "chunks"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("biomemods")
                .executes(ctx -> {
                    String result = RTFBiomeModTest.run(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9247("probe").executes(ctx -> {
                    String result = RTFBiomeModTest.probe(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                }))
                .then(class_2170.method_9247("match").executes(ctx -> {
                    String result = RTFBiomeModTest.match(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                }))
                .then(class_2170.method_9247("dump").executes(ctx -> {
                    String result = RTFBiomeModTest.dump(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("surfacemap")
                .then(class_2170.method_9244("biome", class_2232.method_9441())
                    .executes(ctx -> {
                        // The biome argument is passed on as its identifier string; 12 chunks is
                        // the default and the argument form accepts 2..64.
                        String result = RTFSurfaceMap.run(ctx.getSource().method_9211(), class_2232.method_9443(ctx, "biome").toString(), 12);
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    })
                    .then(class_2170.method_9244("chunks", IntegerArgumentType.integer(2, 64)).executes(ctx -> {
                        String result = RTFSurfaceMap.run(ctx.getSource().method_9211(), class_2232.method_9443(ctx, "biome").toString(), IntegerArgumentType.getInteger(ctx, "chunks"));
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    }))))
            .then(class_2170.method_9247("strata")
                .executes(ctx -> {
                    // Default 8 chunks, or 1..64 when given.
                    String result = RTFStrataTest.run(ctx.getSource().method_9211(), 8);
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9244("chunks", IntegerArgumentType.integer(1, 64)).executes(ctx -> {
                    String result = RTFStrataTest.run(ctx.getSource().method_9211(), IntegerArgumentType.getInteger(ctx, "chunks"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("exportpreset").executes(ctx -> {
                    // exportpreset alone writes the default preset; with a trailing spec it writes
                    // the stress preset built from that spec instead.
                    String result = exportPreset(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9244("stress", StringArgumentType.greedyString()).executes(ctx -> {
                    String result = exportStressPreset(ctx.getSource().method_9211(), StringArgumentType.getString(ctx, "stress"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })))
            .then(class_2170.method_9247("stress")
                .executes(ctx -> {
                    // Bare stress passes 40. The literals abuse, effects and curves are siblings
                    // of the integer argument random, so a word routes to them, while any
                    // non-negative number is passed to run in place of 40.
                    String result = RTFStressTest.run(ctx.getSource().method_9211(), 40);
                    ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                    return 1;
                })
                .then(class_2170.method_9247("abuse")
                    .executes(ctx -> {
                        String result = RTFStressTest.runAbuse(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    }))
                .then(class_2170.method_9247("effects")
                    .executes(ctx -> {
                        String result = RTFEffectTest.run(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    }))
                .then(class_2170.method_9247("curves")
                    .executes(ctx -> {
                        String result = RTFEffectTest.runCurves(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    }))
                .then(class_2170.method_9244("random", IntegerArgumentType.integer(0))
                    .executes(ctx -> {
                        String result = RTFStressTest.run(ctx.getSource().method_9211(), IntegerArgumentType.getInteger(ctx, "random"));
                        ctx.getSource().method_9226(() -> class_2561.method_43470(result), false);
                        return 1;
                    }))));
    }

    /**
     * Writes the default preset, labelled Default, as a zip resolved against the server's path,
     * building it with the same registry lookup the structure check below uses; the absolute path
     * goes into the reply so the file can be found.
     */
    private static String exportPreset(MinecraftServer server) {
        Path out = server.method_3831().resolve("reterraforged-preset.zip").toAbsolutePath();
        try {
            PresetExport.toZip(
                Presets.makeDefault(),
                "Default",
                server.method_46221().method_45935(class_7659.field_39973),
                out);
            return "[RTF] exported preset to " + out;
        } catch (Throwable t) {
            // Throwable is caught, not just Exception, so even an error while building or writing
            // becomes a reply and a logged stack trace instead of escaping into the command
            // dispatcher.
            RTFCommon.LOGGER.error("[RTF] preset export failed", t);
            return "[RTF] preset export failed: " + t;
        }
    }

    /**
     * Same as exportPreset, but the preset is built from the stress spec and labelled with it;
     * both write the same file name, so each export replaces the previous zip.
     */
    private static String exportStressPreset(MinecraftServer server, String spec) {
        Path out = server.method_3831().resolve("reterraforged-preset.zip").toAbsolutePath();
        try {
            PresetExport.toZip(
                RTFStressTest.makePreset(spec),
                "Stress " + spec,
                server.method_46221().method_45935(class_7659.field_39973),
                out);
            return "[RTF] exported preset to " + out;
        } catch (Throwable t) {
            RTFCommon.LOGGER.error("[RTF] preset export failed", t);
            return "[RTF] preset export failed: " + t;
        }
    }

    /**
     * Every assertion passes through here: it counts the check, records the name on failure and
     * logs one line, with "ok  " padded to the width of "FAIL" so names line up. RTFWorldChecks
     * receives this method as a callback, so its checks land in the same totals.
     */
    private void check(String name, boolean ok) {
        checks++;
        if (!ok) {
            this.failed.add(name);
        }
        RTFCommon.LOGGER.info("[RTF selftest] {} {}", ok ? "ok  " : "FAIL", name);
    }

    /**
     * Requests chunk cx, cz at the final status with the load flag true, so the call waits until
     * the chunk is fully generated, as the log below calls it; many loops call this only for that
     * effect before reading blocks through the level.
     */
    private static class_2791 full(class_3218 level, int cx, int cz) {
        return level.method_8402(cx, cz, class_2806.field_12803, true);
    }

    /**
     * The two try blocks are separate so an exception in the dimension checks still lets
     * RTFWorldChecks run; an exception in overworld does skip nether and end, since all three
     * share the first block.
     */
    private String run(MinecraftServer server) {
        try {
            this.overworld(server.method_30002());
            this.nether(server.method_3847(class_1937.field_25180));
            this.end(server.method_3847(class_1937.field_25181));
        } catch (Throwable t) {
            this.failed.add("exception: " + t);
            RTFCommon.LOGGER.error("[RTF selftest] exception", t);
        }
        try {
            RTFWorldChecks.run(server, this::check);
        } catch (Throwable t) {
            this.failed.add("exception: " + t);
            RTFCommon.LOGGER.error("[RTF selftest] exception", t);
        }
        // With 2 failures out of 30 counted checks the line reads "FAIL 2/30: " followed by the
        // failed names; exception entries add to the list but not to the count.
        String summary = this.failed.isEmpty()
            ? "[RTF selftest] PASS all " + this.checks
            : "[RTF selftest] FAIL " + this.failed.size() + "/" + this.checks + ": " + this.failed;
        RTFCommon.LOGGER.info(summary);
        return summary;
    }

    /**
     * Checks that the overworld is driven by the mod, that its forest uses the mod's tree feature
     * and grows trees, and that a structure page override reaches the built structure set, then
     * measures terrain height, bedrock, spawn ground, bee nests and village placement. Steps that
     * read blocks through the level generate the chunks they need first.
     */
    private void overworld(class_3218 level) {
        // The pattern variable s binds only if the chunk source's random state is an
        // RTFRandomState, and then its generator context must also be non-null.
        this.check("overworld uses the ReTerraForged generator",
            level.method_14178().method_41248() instanceof RTFRandomState s && s.generatorContext() != null);

        // The forest's tree feature is the mod's own, not a vanilla one.
        List<String> trees = level.method_30349()
            .method_30530(class_7924.field_41236)
            .method_29107(class_1972.field_9409).method_30970()
            .method_30983().stream().flatMap(class_6885::method_40239)
            .map(class_6880::method_40230).flatMap(Optional::stream)
            .map(key -> key.method_29177().toString())
            .filter(id -> id.endsWith("trees") || id.contains("trees_"))
            .toList();
        // The list holds every feature id in the forest biome's generation settings, across all
        // steps, whose id ends in trees or contains trees_; List.equals needs exactly one such
        // entry, so the same id in two steps, or any other tree list alongside, fails.
        this.check("the forest grows ReTerraForged trees, not vanilla ones " + trees,
            trees.equals(List.of("reterraforged:forest_trees")));

        // Find a forest and count trunk columns in it.
        Pair<class_2338, class_6880<class_1959>> forest =
            RTFWorldChecks.surfaceBiome(level, class_1972.field_9409, 2400);
        // surfaceBiome returns null when no forest turns up within 2400 blocks; the tree check is
        // then skipped rather than counted as a failure.
        if (forest == null) {
            RTFCommon.LOGGER.info("[RTF selftest] no forest within 2400 blocks, its trees not checked");
        } else {
            // A 5x5 block of chunks around the center's chunk is generated first; two chunks each
            // way reach at least 32 blocks from the center, covering the 48x48 area scanned below.
            class_2338 center = forest.getFirst();
            for (int cx = (center.method_10263() >> 4) - 2; cx <= (center.method_10263() >> 4) + 2; cx++) {
                for (int cz = (center.method_10260() >> 4) - 2; cz <= (center.method_10260() >> 4) + 2; cz++) {
                    full(level, cx, cz);
                }
            }
            // A column counts as a trunk when the block just under its heightmap top carries the
            // tested tag; 48x48 gives 2304 columns and at least 5 are required.
            int trunks = 0;
            for (int x = center.method_10263() - 24; x < center.method_10263() + 24; x++) {
                for (int z = center.method_10260() - 24; z < center.method_10260() + 24; z++) {
                    int ground = level.method_8624(class_2902.class_2903.field_13203, x, z);
                    if (level.method_8320(new class_2338(x, ground - 1, z)).method_26164(class_3481.field_15475)) {
                        trunks++;
                    }
                }
            }
            // Only when the check is about to fail, a coarser 12x12 grid with step 4 tallies each
            // top block with its biome into a sorted map and logs it, showing what the surface
            // looks like where no trees stood.
            if (trunks < 5) {
                Map<String, Integer> surface = new TreeMap<>();
                for (int x = center.method_10263() - 24; x < center.method_10263() + 24; x += 4) {
                    for (int z = center.method_10260() - 24; z < center.method_10260() + 24; z += 4) {
                        int top = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
                        surface.merge(level.method_8320(new class_2338(x, top, z)).method_26204().method_63499()
                            + " (" + level.method_23753(new class_2338(x, top, z)).method_55840() + ")", 1, Integer::sum);
                    }
                }
                RTFCommon.LOGGER.info("[RTF selftest] the forest at {} {}: surface {}", center.method_10263(), center.method_10260(), surface);
            }
            this.check("trees stand in the forest at " + center.method_10263() + ", " + center.method_10260()
                + " (" + trunks + " trunk columns)", trunks >= 5);
        }

        // One structure page override is applied to a default preset and checked against the
        // structure set the preset builds.
        Preset spaced = Presets.makeDefault();
        // The check message calls the three numbers spacing, separation and salt; the entry must
        // be in the preset before buildPatch, because the structure set is read from the patch
        // that call builds.
        StructureSettings.StructureSetEntry villages = new StructureSettings.StructureSetEntry(21, 9, -12345, false);
        spaced.structures().entries.put(class_7057.field_37146, villages);
        class_7059 set = spaced
            .buildPatch(level.method_8503().method_46221().method_45935(class_7659.field_39973))
            .method_46762(class_7924.field_41248)
            .method_46747(class_7057.field_37146).comp_349();
        this.check("the structure page sets the villages' spacing, separation and salt",
            PresetStructureSets.matches(set, villages));

        // The generator and random state are queried directly for heights rather than through
        // generated chunks, which is why that timing is logged apart from the chunk generation
        // that follows.
        class_2794 gen = level.method_14178().method_12129();
        class_7138 rs = level.method_14178().method_41248();

        // Sample ground and water heights on a grid around the origin.
        int min = Integer.MAX_VALUE;
        // -3072..3072 in steps of 384 gives 17 positions per axis, so 289 samples; min and max
        // start at the opposite extremes so the first sample sets both.
        int max = Integer.MIN_VALUE;
        int water = 0;
        int samples = 0;
        long t0 = System.nanoTime();
        for (int x = -3072; x <= 3072; x += 384) {
            for (int z = -3072; z <= 3072; z += 384) {
                int h = gen.method_16397(x, z, class_2902.class_2903.field_13195, level, rs);
                int top = gen.method_16397(x, z, class_2902.class_2903.field_13194, level, rs);
                min = Math.min(min, h);
                max = Math.max(max, h);
                // A sample counts as water when the second height query returns more than the
                // ground height h.
                if (top > h) water++;
                samples++;
            }
        }
        long ms = (System.nanoTime() - t0) / 1_000_000L;
        RTFCommon.LOGGER.info("[RTF selftest] {} height samples in {} ms, ground {} .. {}, water at {} of {} points",
            samples, ms, min, max, water, samples);

        t0 = System.nanoTime();
        // cx and cz each run 20..28, nine values, which is where the 81 in the log comes from.
        for (int cx = 20; cx < 29; cx++) {
            for (int cz = 20; cz < 29; cz++) {
                full(level, cx, cz);
            }
        }
        RTFCommon.LOGGER.info("[RTF selftest] 81 chunks fully generated in {} ms", (System.nanoTime() - t0) / 1_000_000L);

        // Relief needs at least 40 blocks between the lowest and highest sample; the next check
        // wants the highest sample more than 20 above the generator's sea level, for example above
        // 83 when sea level is 63.
        this.check("terrain has relief (ground " + min + " .. " + max + ")", max - min >= 40);
        this.check("terrain reaches above sea level (" + gen.method_16398() + ")", max > gen.method_16398() + 20);
        // water must be neither 0 nor all 289 samples, so a world that is all ocean or all dry
        // fails.
        this.check("there is water (" + water + "/" + samples + ")", water > 0 && water < samples);
        // The margins keep the lowest ground more than 5 above the world's minimum Y and the
        // highest more than 4 below the level's upper value.
        this.check("terrain stays inside the world height", min > level.method_31607() + 5 && max < level.method_31600() - 4);

        // Positions 0..15 index the spawn chunk's columns at minimum Y; any column whose block
        // there is not the bedrock block counts as a hole.
        class_2791 spawnChunk = full(level, 0, 0);
        int holes = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                if (!spawnChunk.method_8320(new class_2338(x, level.method_31607(), z)).method_27852(class_2246.field_9987)) {
                    holes++;
                }
            }
        }
        this.check("overworld bedrock floor is whole (holes: " + holes + ")", holes == 0);

        // Generate the chunks around the spawn before measuring the ground there.
        class_2338 spawn = level.method_43126();
        // The shifts round toward negative infinity, so with spawn x = 5 the range runs from -5 >>
        // 4 = -1 to 15 >> 4 = 0, covering every chunk the 21x21 patch touches.
        for (int cx = (spawn.method_10263() - 10) >> 4; cx <= (spawn.method_10263() + 10) >> 4; cx++) {
            for (int cz = (spawn.method_10260() - 10) >> 4; cz <= (spawn.method_10260() + 10) >> 4; cz++) {
                full(level, cx, cz);
            }
        }
        // sy is the top of the spawn column; below is the block one under it, which must hold no
        // fluid and not be air.
        int sy = level.method_8624(class_2902.class_2903.field_13197, spawn.method_10263(), spawn.method_10260());
        class_2680 below =
            level.method_8320(new class_2338(spawn.method_10263(), sy - 1, spawn.method_10260()));
        // Count the dry columns in the 21x21 patch around the spawn.
        int dry = 0;
        // 21x21 is 441 columns; at least 110 of them, about a quarter, must also have a fluid-free
        // top block, so a spawn on a lone block amid water still fails.
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                int y = level.method_8624(class_2902.class_2903.field_13197, spawn.method_10263() + x, spawn.method_10260() + z);
                if (level.method_8320(new class_2338(spawn.method_10263() + x, y - 1, spawn.method_10260() + z)).method_26227().method_15769()) {
                    dry++;
                }
            }
        }
        boolean spawnOnDryLand = below.method_26227().method_15769() && !below.method_26215() && dry >= 110;
        this.check("spawn is on dry land (" + spawn.method_10263() + ", " + sy + ", " + spawn.method_10260()
            + ": " + below.method_26204().method_9518().getString() + ", dry " + dry + "/441)", spawnOnDryLand);

        // Bee nests on the mod's tree.
        class_6880<class_2975<?, ?>> meadowTree = level.method_30349()
            .method_30530(class_7924.field_41239)
            .method_46746(PresetConfiguredFeatures.MEADOW_TREE).orElse(null);
        // The lookup yields null when the preset has no meadow tree; the loop then never runs,
        // nest stays false and the check fails with a note. Up to 12 attempts step 24 blocks east,
        // from 32 to 296 east of the spawn, stopping at the first nest.
        boolean nest = false;
        for (int i = 0; i < 12 && !nest && meadowTree != null; i++) {
            int x = spawn.method_10263() + 32 + i * 24;
            int z = spawn.method_10260() + 32;
            // The 3x3 chunks around each attempt are generated first, so the tree and the nest
            // search work in generated chunks.
            for (int cx = (x >> 4) - 1; cx <= (x >> 4) + 1; cx++) {
                for (int cz = (z >> 4) - 1; cz <= (z >> 4) + 1; cz++) {
                    full(level, cx, cz);
                }
            }
            class_2338 ground = new class_2338(x, level.method_8624(class_2902.class_2903.field_13203, x, z), z);
            // The block under the ground position is replaced before placing, giving every attempt
            // the same footing whatever the terrain there; flag 3 updates neighbours and clients.
            level.method_8652(ground.method_10074(), class_2246.field_10219.method_9564(), 3);
            // Seeding the random with i makes every run try the same sequence of placements. A
            // nest is looked for only after a successful placement, in a 17x21x17 box from the
            // ground up.
            if (meadowTree.comp_349().method_12862(level, level.method_14178().method_12129(), class_5819.method_43049(i), ground)) {
                nest = class_2338.method_20437(ground.method_10069(-8, 0, -8), ground.method_10069(8, 20, 8))
                    .anyMatch(p -> level.method_8320(p).method_27852(class_2246.field_20421));
            }
        }
        this.check("bee nests grow on the mod's trees"
            + (meadowTree == null ? " (the preset has no meadow tree)" : ""), nest);

        // Grow saplings with a flower beside them; some of the grown trees should get bee nests.
        int grown = 0;
        // 200 sites on a 20x10 grid with 7-block spacing start 400 blocks east of spawn; site 47,
        // for example, sits at +449, +14. Each gets a replaced block under it, a flower east of it
        // with the same footing, and the sapling at the ground position.
        int nests = 0;
        for (int i = 0; i < 200; i++) {
            int x = spawn.method_10263() + 400 + (i % 20) * 7;
            int z = spawn.method_10260() + (i / 20) * 7;
            full(level, x >> 4, z >> 4);
            class_2338 ground = new class_2338(x, level.method_8624(class_2902.class_2903.field_13203, x, z), z);
            level.method_8652(ground.method_10074(), class_2246.field_10219.method_9564(), 3);
            level.method_8652(ground.method_10078(), class_2246.field_10449.method_9564(), 3);
            level.method_8652(ground.method_10078().method_10074(), class_2246.field_10219.method_9564(), 3);
            level.method_8652(ground, class_2246.field_10394.method_9564(), 3);
            // The grower is asked to grow the sapling with a random seeded by i; only grown trees
            // are searched, in a 5x13x5 box around the trunk.
            if (class_8813.field_46511.method_54085(level, level.method_14178().method_12129(), ground,
                    level.method_8320(ground), class_5819.method_43049(i))) {
                grown++;
                if (class_2338.method_20437(ground.method_10069(-2, 0, -2), ground.method_10069(2, 12, 2))
                    .anyMatch(p -> level.method_8320(p).method_27852(class_2246.field_20421))) {
                    nests++;
                }
            }
        }
        // At least 50 of the 200 must grow, so a pass cannot rest on a handful of trees, and one
        // nest among them is enough.
        this.check("saplings grown next to flowers get bee nests (" + nests + " of " + grown + ")",
            grown >= 50 && nests > 0);

        // The search starts at the origin with radius 100 and does not skip known structures; null
        // means no village was found, and the placement check is then skipped.
        class_2338 village = level.method_8487(class_7045.field_37045, class_2338.field_10980, 100, false);
        this.check("a village is found", village != null);
        if (village != null) {
            class_2791 vc = full(level, village.method_10263() >> 4, village.method_10260() >> 4);
            // The village's chunk is generated and its heightmap read at the block's offset inside
            // it via & 15; the village passes when that height exceeds sea level minus 2, so with
            // sea level 63 ground at 62 passes and 61 fails.
            int ground = vc.method_12005(class_2902.class_2903.field_13194, village.method_10263() & 15, village.method_10260() & 15);
            boolean onLand = ground > level.method_14178().method_12129().method_16398() - 2;
            RTFCommon.LOGGER.info("[RTF selftest] village at {} {} ground {}", village.method_10263(), village.method_10260(), ground);
            this.check("the village stands on land above the sea", onLand);
        }
    }

    /**
     * A missing nether level returns without counting any checks. Over the 7x7 chunks around the
     * origin it tests the bottom and top layers of every column for bedrock, then samples one
     * column per chunk for nether stone.
     */
    private void nether(class_3218 level) {
        if (level == null) {
            return;
        }
        int floorHoles = 0;
        int roofHoles = 0;
        int floorY = level.method_31607();
        // roofY is the floor plus the dimension's height value less one, so floor 0 with 256 gives
        // 255, the highest row of the range.
        int roofY = floorY + level.method_8597().comp_653() - 1;
        for (int cx = -3; cx <= 3; cx++) {
            for (int cz = -3; cz <= 3; cz++) {
                class_2791 c = full(level, cx, cz);
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        if (!c.method_8320(new class_2338(x, floorY, z)).method_27852(class_2246.field_9987)) {
                            floorHoles++;
                        }
                        if (!c.method_8320(new class_2338(x, roofY, z)).method_27852(class_2246.field_9987)) {
                            roofHoles++;
                        }
                    }
                }
            }
        }
        this.check("nether bedrock floor is whole (holes: " + floorHoles + ")", floorHoles == 0);
        this.check("nether bedrock roof is whole (holes: " + roofHoles + ")", roofHoles == 0);

        // Only x 8, z 8 of each chunk is sampled, for y from floorY+10 to floorY+99: 90 blocks in
        // each of 49 chunks makes the 4410 in the message, and more than 490, ten per chunk on
        // average, must match one of the three tags.
        int stone = 0;
        for (int cx = -3; cx <= 3; cx++) {
            for (int cz = -3; cz <= 3; cz++) {
                class_2791 c = full(level, cx, cz);
                for (int y = floorY + 10; y < floorY + 100; y++) {
                    class_2680 state = c.method_8320(new class_2338(8, y, 8));
                    if (state.method_26164(class_3481.field_25807) || state.method_26164(class_3481.field_23119)
                            || state.method_26164(class_3481.field_21953)) {
                        stone++;
                    }
                }
            }
        }
        this.check("nether is made of nether stone as usual (" + stone + "/4410)", stone > 490);
    }

    /**
     * A missing end level is skipped. Otherwise the origin chunk is generated and the single
     * column at 0, 0 from y 40 to 69 must hold the expected stone block in more than 5 of its 30
     * positions.
     */
    private void end(class_3218 level) {
        if (level == null) {
            return;
        }
        class_2791 c = full(level, 0, 0);
        int stone = 0;
        for (int y = 40; y < 70; y++) {
            if (c.method_8320(new class_2338(0, y, 0)).method_27852(class_2246.field_10471)) {
                stone++;
            }
        }
        this.check("the end island is there", stone > 5);
    }
}
