/*
 * Gathers diagnostics on how biomes from namespaces other than "minecraft" and "reterraforged" are
 * placed in the level that server.method_30002 returns. run and test sample a square grid of
 * columns and write per-biome counts, heights, climate bands and surface blocks. probe feeds a
 * fixed lattice of constant climate values through the biome source for each region. dump writes
 * each region's parameter points and every sampled climate point, and match compares source and
 * chunk biomes. run, probe and dump log any Throwable and return a FAIL line, match has no such
 * guard, and every report file is written under server.method_3831().
 */
package telrero.reterraforged.server;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.RTFRandomState;
import telrero.reterraforged.world.worldgen.terrablender.TBClimateSampler;
import telrero.reterraforged.world.worldgen.terrablender.TBCompat;
import telrero.reterraforged.world.worldgen.terrablender.TBTargetPoint;

import terrablender.api.RegionType;
import terrablender.api.Regions;

/**
 * Diagnostics for datapack biomes in the overworld: each method writes its findings to a file in the server directory and returns a summary line.
 */
public final class RTFBiomeModTest {
    /**
     * With STEP, the sweeps in test and dump cover -8192..8192 in steps of 256, which is 65 values
     * per axis and 4225 columns per sweep.
     */
    private static final int RADIUS = 8192;
    private static final int STEP = 256;

    /**
     * Per-biome totals. underwater counts columns whose top lies above ground, and first holds the
     * earliest sample, which picks the chunk read for surface blocks. bands is indexed
     * [plane][band]: five planes, and eight slots because band can return up to 7.
     */
    private static final class Stat {
        int samples;
        int underwater;
        long heightSum;
        class_2338 first;
        final Map<String, Integer> tops = new HashMap<>();
        int columns;
        final int[][] bands = new int[5][8];
    }

    private RTFBiomeModTest() {
    }

    /**
     * A holder with no key falls back to "minecraft", so modded never counts it.
     */
    private static String namespace(class_6880<class_1959> biome) {
        return biome.method_40230()
                .map(key -> key.method_29177()
                        .method_12836())
                .orElse("minecraft");
    }

    /**
     * True for any namespace other than the two excluded ones, so the report covers only biomes
     * added by datapacks or other mods.
     */
    private static boolean modded(class_6880<class_1959> biome) {
        var ns = namespace(biome);
        return !ns.equals("minecraft") && !ns.equals("reterraforged");
    }

    /**
     * Holders with no key print as "?". Such holders are never modded, so they never reach the
     * stats map.
     */
    private static String name(class_6880<class_1959> biome) {
        return biome.method_40230()
                .map(key -> key.method_29177()
                        .toString())
                .orElse("?");
    }

    /** The band index of each parameter plane: temperature, humidity, continentalness, erosion, weirdness. */
    private static int[] bands(class_6544.class_6553 point) {
        // The bound lists have 4, 4, 6, 6 and 7 entries, giving band ranges 0..4, 0..4, 0..6, 0..6
        // and 0..7, all within Stat's eight slots. comp_116 is not banded.
        return new int[]{
                band(point.comp_112(), -0.45f, -0.15f, 0.2f, 0.55f),
                band(point.comp_113(), -0.35f, -0.1f, 0.1f, 0.3f),
                band(point.comp_114(), -1.05f, -0.455f, -0.19f, -0.11f, 0.03f, 0.3f),
                band(point.comp_115(), -0.78f, -0.375f, -0.2225f, 0.05f, 0.45f, 0.55f),
                band(point.comp_117(), -0.7666667f, -0.56666666f, -0.4f, -0.26666668f, -0.05f, 0.05f, 0.26666668f)
        };
    }

    /**
     * Returns how many ascending bounds the value reaches, and a value equal to a bound goes to
     * the upper band. For example, humidity 0.0 against -0.35, -0.1, 0.1, 0.3 passes the first two
     * bounds, so the result is 2.
     */
    private static int band(long value, float... bounds) {
        var v = class_6544.method_38666(value);
        var i = 0;
        while (i < bounds.length && v >= bounds[i]) {
            i++;
        }
        return i;
    }

    /**
     * Errors as well as exceptions are caught, so the caller always gets a single summary string.
     */
    public static String run(MinecraftServer server) {
        try {
            return test(server);
        } catch (Throwable t) {
            RTFCommon.LOGGER.error("[RTF biomemods] exception", t);
            return "[RTF biomemods] FAIL exception: " + t;
        }
    }

    /** Samples the overworld across the world and writes, for each datapack biome found, its share, height, climate bands and top blocks. */
    private static String test(MinecraftServer server) throws IOException {
        var level = server.method_30002();
        var gen = level.method_14178()
                .method_12129();
        var rs = level.method_14178()
                .method_41248();
        var source = gen.method_12098();
        // Only an RTFRandomState with a non-null generatorContext counts as rtf. kind goes into
        // the file name, so runs on both kinds of world keep separate reports.
        boolean rtf = rs instanceof RTFRandomState s && s.generatorContext() != null;
        String kind = rtf ? "rtf" : "vanilla";
        // The modded biomes the source can produce. They are the denominator of found=x/y and the
        // pool for the "not found" list.
        Set<class_6880<class_1959>> possible = source.method_28443()
                .stream()
                .filter(RTFBiomeModTest::modded)
                .collect(Collectors.toSet());
        // A TreeMap keeps report lines sorted by biome name.
        Map<String, Stat> stats = new TreeMap<>();
        int samples = 0;
        int moddedSamples = 0;
        int moddedUnderwater = 0;
        int[][] bands = new int[5][8];
        // temperature and humidity histograms over -1..1 in steps of 0.05
        int[][] fine = new int[2][41];
        long t0 = System.nanoTime();
        for (int x = -RADIUS; x <= RADIUS; x += STEP)
            for (int z = -RADIUS; z <= RADIUS; z += STEP) {
                // Two heightmap types are read. A column counts as underwater when the second lies
                // above the first, and both biome and climate are taken at the second.
                int ground = gen.method_16397(x, z, class_2902.class_2903.field_13195, level, rs);
                int top = gen.method_16397(x, z, class_2902.class_2903.field_13194, level, rs);
                // The biome lookup and the climate sample use the same converted coordinates, so
                // the bands describe the point that chose the biome.
                var biome = source.method_38109(class_5742.method_33100(x), class_5742.method_33100(top), class_5742.method_33100(z), rs.method_42371());
                var point = rs.method_42371()
                        .method_40444(class_5742.method_33100(x), class_5742.method_33100(top), class_5742.method_33100(z));
                // World-wide band totals include every sample, modded or not. Only modded samples
                // also feed their own Stat.
                int[] pointBands = bands(point);
                // Bucket is round((v + 1) * 20), clamped to 0..40. For example, v = 0.37 gives
                // 27.4, which rounds to bucket 27, and values beyond ±1 land in the end buckets.
                fine[0][Math.max(0, Math.min(40, Math.round((class_6544.method_38666(point.comp_112()) + 1.0f) * 20.0f)))]++;
                fine[1][Math.max(0, Math.min(40, Math.round((class_6544.method_38666(point.comp_113()) + 1.0f) * 20.0f)))]++;
                for (int i = 0; i < pointBands.length; i++) {
                    bands[i][pointBands[i]]++;
                }
                samples++;
                if (modded(biome)) {
                    // first is set only once, so it keeps the earliest hit in loop order: x
                    // ascending, then z within each x.
                    Stat stat = stats.computeIfAbsent(name(biome), k -> new Stat());
                    stat.samples++;
                    stat.heightSum += ground;
                    if (top > ground)
                        stat.underwater++;
                    if (stat.first == null)
                        stat.first = new class_2338(x, top, z);
                    for (int i = 0; i < pointBands.length; i++) {
                        stat.bands[i][pointBands[i]]++;
                    }
                    moddedSamples++;
                    if (top > ground)
                        moddedUnderwater++;
                }
            }
        RTFCommon.LOGGER.info("[RTF biomemods] {} samples in {} ms", samples, (System.nanoTime() - t0) / 1000000L);
        // surface blocks of the chunk holding each biome's first sample, each chunk generated once
        Set<Long> built = new HashSet<>();
        // Packs the chunk coordinates into one long with cx in the high 32 bits and cz masked into
        // the low 32. The mask stops a negative cz from overwriting cx: cx=-1, cz=2 gives
        // 0xFFFFFFFF00000002. Biomes whose first samples share a chunk read it only once.
        for (Stat stat : List.copyOf(stats.values())) {
            // An arithmetic shift floors toward negative infinity, so x = -8192 lands in chunk
            // -512 and x = -1 in chunk -1.
            int cx0 = stat.first.method_10263() >> 4;
            int cz0 = stat.first.method_10260() >> 4;
            if (!built.add(((long) cx0 << 32) ^ (cz0 & 0xffffffffL)))
                continue;
            // The chunk is requested at status field_12803, with the flag passed as true.
            class_2791 chunk = level.method_8402(cx0, cz0, class_2806.field_12803, true);
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) {
                    int y = chunk.method_12005(class_2902.class_2903.field_13203, x, z);
                    var pos = new class_2338((cx0 << 4) + x, y, (cz0 << 4) + z);
                    // Each column is credited to whatever modded biome the level reports there,
                    // which may differ from the biome that chose this chunk. Columns whose biome
                    // has no Stat are skipped.
                    Stat columnStat = stats.get(name(level.method_23753(pos)));
                    if (columnStat != null) {
                        String block = class_7923.field_41175.method_10221(chunk.method_8320(pos)
                                        .method_26204())
                                .toString();
                        columnStat.tops.merge(block, 1, Integer::sum);
                        columnStat.columns++;
                    }
                }
        }
        // Counts biomes that have at least one recorded top block in their own namespace.
        int withModSurface = 0;
        List<String> lines = new ArrayList<>();
        lines.add("# " + kind + " world, seed " + level.method_8412() + ": biome, samples, underwater %, mean ground height, usual climate bands (t h c e w), top blocks in its first sample's chunk");
        for (Map.Entry<String, Stat> entry : stats.entrySet()) {
            Stat stat = entry.getValue();
            // The names come from identifier strings, which contain ':', so the namespace is the
            // text before it.
            String ns = entry.getKey()
                    .substring(0, entry.getKey()
                            .indexOf(':'));
            if (stat.tops.keySet()
                    .stream()
                    .anyMatch(block -> block.startsWith(ns + ":")))
                withModSurface++;
            // Keeps the four most frequent blocks, and the LinkedHashMap preserves that descending
            // order. Tied counts follow HashMap iteration order.
            Map<String, Integer> topBlocks = stat.tops.entrySet()
                    .stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue()
                            .reversed())
                    .limit(4L)
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
            // most common band of each parameter plane
            StringBuilder mode = new StringBuilder();
            // The strict comparison keeps the lowest band on ties, so an all-zero plane prints 0.
            // Each plane adds one digit, giving a five-character mode such as "23354".
            for (int[] counts : stat.bands) {
                int best = 0;
                for (int i = 1; i < counts.length; i++) {
                    if (counts[i] > counts[best])
                        best = i;
                }
                mode.append(best);
            }
            // samples is at least 1 for any entry in stats. columns is guarded with max(1, ...)
            // because tops can be empty when no column of the biome lay in its chunk.
            lines.add(String.format("%-40s %5d %5.1f %6.1f %s  %s", entry.getKey(), stat.samples, 100.0 * stat.underwater / stat.samples, (double) stat.heightSum / stat.samples, mode, topBlocks.entrySet()
                    .stream()
                    .map(t -> t.getKey() + " " + Math.round(100.0 * t.getValue() / Math.max(1, stat.columns)) + "%")
                    .collect(Collectors.joining(", "))));
        }
        // Biomes the source could produce that no grid column hit, sorted by name.
        List<String> missing = possible.stream()
                .map(RTFBiomeModTest::name)
                .filter(n -> !stats.containsKey(n))
                .sorted(Comparator.naturalOrder())
                .toList();
        lines.add("# not found: " + missing);
        for (int i = 0; i < 2; i++) {
            lines.add("# " + (i == 0 ? "temperature" : "humidity") + " -1..1 by 0.05: " + Arrays.stream(fine[i])
                    .mapToObj(Integer::toString)
                    .collect(Collectors.joining(" ")));
        }
        String[] bandNames = {"temperature", "humidity", "continentalness", "erosion", "weirdness"};
        for (int i = 0; i < bands.length; i++) {
            // total is an effectively final copy for the lambda. Each band is shown as a
            // percentage of all samples.
            int total = samples;
            lines.add("# " + bandNames[i] + " bands %: " + Arrays.stream(bands[i])
                    .mapToObj(n -> String.format("%.1f", 100.0 * n / total))
                    .collect(Collectors.joining(" ")));
        }
        Files.write(server.method_3831()
                .resolve("rtf-biomemods-" + kind + ".txt"), lines);
        // samples is never zero because the grid always has 4225 columns. The underwater share is
        // guarded for the case where no modded biome was sampled.
        String summary = String.format("[RTF biomemods] %s found=%d/%d share=%.1f underwater=%.1f surface=%d/%d", kind, stats.size(), possible.size(), 100.0 * moddedSamples / samples, moddedSamples == 0 ? 0.0 : 100.0 * moddedUnderwater / moddedSamples, withModSurface, stats.size());
        RTFCommon.LOGGER.info(summary);
        return summary;
    }

    /** Samples the biome source over a lattice of climate values in every region and records where datapack biomes come out. */
    public static String probe(MinecraftServer server) {
        try {
            var level = server.method_30002();
            var source = level.method_14178()
                    .method_12129()
                    .method_12098();
            // Loops start at r = 1, and uniqueness is r / (regions - 1). With 5 regions, r = 1..4
            // gives 0.25, 0.5, 0.75 and 1.0, and with a single region the loops do not run.
            int regions = Regions.getCount(RegionType.OVERWORLD);
            float[] t = {-0.6f, -0.3f, 0.0f, 0.37f, 0.8f};
            float[] h = {-0.6f, -0.22f, 0.0f, 0.2f, 0.6f};
            float[] c = {-0.15f, -0.04f, 0.16f, 0.65f};
            float[] e = {-0.9f, -0.55f, -0.3f, -0.08f, 0.25f, 0.5f, 0.8f};
            float[] w = {-0.9f, -0.65f, -0.48f, -0.33f, -0.15f, 0.0f, 0.15f, 0.5f};
            Map<String, List<String>> where = new TreeMap<>();
            // probing is set for the lattice loops and cleared once they finish.
            TBCompat.probing = true;
            // Each region gets 5 × 5 × 4 × 7 × 8 = 5600 lattice points.
            for (int r = 1; r < regions; r++)
                for (int ti = 0; ti < t.length; ti++)
                    for (int hi = 0; hi < h.length; hi++)
                        for (int ci = 0; ci < c.length; ci++)
                            for (int ei = 0; ei < e.length; ei++)
                                for (int wi = 0; wi < w.length; wi++) {
                                    // Every slot is a constant, and the fifth is fixed at 0 for
                                    // all points. The cast through Object lets the compiler accept
                                    // the TBClimateSampler view for setting uniqueness.
                                    class_6544.class_6552 sampler = new class_6544.class_6552(constant(t[ti]), constant(h[hi]), constant(c[ci]), constant(e[ei]), constant(0.0f), constant(w[wi]), List.of());
                                    ((TBClimateSampler) (Object) sampler).setUniqueness(constant((float) r / (regions - 1)));
                                    // The position is fixed at x = z = 0, with height from
                                    // method_8615 plus 8, so only the climate values vary between
                                    // lookups.
                                    var biome = source.method_38109(0, class_5742.method_33100(level.method_8615() + 8), 0, sampler);
                                    if (modded(biome))
                                        where.computeIfAbsent(name(biome), k -> new ArrayList<>())
                                                .add("r" + r + " t" + ti + " h" + hi + " c" + (ci + 3) + " e" + ei + " w" + wi);
                                }
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, List<String>> en : where.entrySet()) {
                // Counts how often each label token occurs for the biome, split in the order r t h
                // c e w. The TreeMaps sort the keys as strings, so "r10" comes before "r2".
                Map<String, Integer> ts = new TreeMap<>(), hs = new TreeMap<>(), cs = new TreeMap<>(), es = new TreeMap<>(), ws = new TreeMap<>(), rs = new TreeMap<>();
                for (String label : en.getValue()) {
                    String[] f = label.split(" ");
                    rs.merge(f[0], 1, Integer::sum);
                    ts.merge(f[1], 1, Integer::sum);
                    hs.merge(f[2], 1, Integer::sum);
                    cs.merge(f[3], 1, Integer::sum);
                    es.merge(f[4], 1, Integer::sum);
                    ws.merge(f[5], 1, Integer::sum);
                }
                // biome, count, then r,t,h,c,e,w value counts
                lines.add(String.format("%-40s %4d  %s %s %s %s %s %s", en.getKey(), en.getValue()
                        .size(), rs, ts, hs, cs, es, ws));
            }
            TBCompat.probing = false;
            Files.write(server.method_3831()
                    .resolve("rtf-biomeprobe.txt"), lines);
            return "[RTF biomemods] rtf probe " + where.size() + " biomes";
        } catch (Throwable th) {
            RTFCommon.LOGGER.error("[RTF biomemods] probe exception", th);
            return "[RTF biomemods] FAIL probe " + th;
        }
    }

    /**
     * Writes the overworld regions flattened to parameter points, and the climate points sampled across the world, each with its region index from the uniqueness, its ground height and its surface height.
     */
    public static String dump(MinecraftServer server) {
        try {
            var level = server.method_30002();
            // The registry fetched with field_41236 is handed to each region's addBiomes.
            var registry = level.method_30349()
                    .method_30530(net.minecraft.class_7924.field_41236);
            List<String> regions = new ArrayList<>();
            var overworldRegions = Regions.get(RegionType.OVERWORLD);
            for (int r = 0; r < overworldRegions.size(); r++) {
                // index is an effectively final copy of r for the lambda.
                int index = r;
                overworldRegions.get(r)
                        .addBiomes(registry, pair -> {
                            var p = pair.getFirst();
                            var line = new StringBuilder(index + " " + pair.getSecond()
                                    .method_29177());
                            // Writes the min and max of each of the six ranges, then comp_111,
                            // after the region index and biome key.
                            for (var range : List.of(p.comp_105(), p.comp_106(), p.comp_107(), p.comp_108(), p.comp_109(), p.comp_110())) {
                                line.append(' ')
                                        .append(range.comp_103())
                                        .append(' ')
                                        .append(range.comp_104());
                            }
                            regions.add(line.append(' ')
                                    .append(p.comp_111())
                                    .toString());
                        });
            }
            Files.write(server.method_3831()
                    .resolve("rtf-regions.txt"), regions);
            var gen = level.method_14178()
                    .method_12129();
            var rs = level.method_14178()
                    .method_41248();
            boolean rtf = rs instanceof telrero.reterraforged.world.worldgen.RTFRandomState s && s.generatorContext() != null;
            List<String> points = new ArrayList<>();
            for (int x = -RADIUS; x <= RADIUS; x += STEP)
                for (int z = -RADIUS; z <= RADIUS; z += STEP) {
                    int ground = gen.method_16397(x, z, class_2902.class_2903.field_13195, level, rs);
                    int top = gen.method_16397(x, z, class_2902.class_2903.field_13194, level, rs);
                    var sampler = rs.method_42371();
                    var p = sampler.method_40444(class_5742.method_33100(x), class_5742.method_33100(top), class_5742.method_33100(z));
                    double u = ((TBTargetPoint) (Object) p).getUniqueness();
                    // Maps uniqueness back to a region index. For example, 5 regions and u = 0.6
                    // give round(2.4) = 2, while a NaN uniqueness is written as -1.
                    long index = Double.isNaN(u) ? -1L : Math.round((overworldRegions.size() - 1) * u);
                    // The six components are written as their raw stored longs, not converted to
                    // floats.
                    points.add(index + " " + p.comp_112() + " " + p.comp_113() + " " + p.comp_114() + " " + p.comp_115() + " " + p.comp_116() + " " + p.comp_117() + " " + x + " " + z + " " + ground + " " + top);
                }
            Files.write(server.method_3831()
                    .resolve("rtf-points-" + (rtf ? "rtf" : "vanilla") + ".txt"), points);
            return "[RTF biomemods] " + (rtf ? "rtf" : "vanilla") + " dump " + regions.size() + " parameter points, " + points.size() + " climate points";
        } catch (Throwable th) {
            RTFCommon.LOGGER.error("[RTF biomemods] dump exception", th);
            return "[RTF biomemods] FAIL dump " + th;
        }
    }

    /**
     * Compares the biome source's biome with the generated chunk's biome at the surface of sampled columns.
     */
    public static String match(MinecraftServer server) {
        // No Throwable is caught here, so a failure propagates to the caller.
        var level = server.method_30002();
        var gen = level.method_14178()
                .method_12129();
        var rs = level.method_14178()
                .method_41248();
        var source = gen.method_12098();
        int n = 0, ok = 0;
        List<String> diffs = new ArrayList<>();
        // A coarser grid than the other sweeps: -4096..4096 by 512, which is 289 columns.
        for (int x = -4096; x <= 4096; x += 512)
            for (int z = -4096; z <= 4096; z += 512) {
                int top = gen.method_16397(x, z, class_2902.class_2903.field_13194, level, rs);
                int qx = class_5742.method_33100(x), qy = class_5742.method_33100(top), qz = class_5742.method_33100(z);
                String sourceName = name(source.method_38109(qx, qy, qz, rs.method_42371()));
                // The chunk is requested at status field_12794 and asked for its biome at the same
                // converted coordinates the source used.
                String chunkName = name(level.method_8402(x >> 4, z >> 4, class_2806.field_12794, true)
                        .method_16359(qx, qy, qz));
                n++;
                // Names are compared, so two holders without keys both print "?" and count as
                // agreeing. Only the first 12 differences are kept, for the log.
                if (sourceName.equals(chunkName))
                    ok++;
                else if (diffs.size() < 12)
                    diffs.add(x + "," + z + ": source " + sourceName + " chunk " + chunkName);
            }
        RTFCommon.LOGGER.info("[RTF biomemods] match differences: {}", diffs);
        return "[RTF biomemods] rtf match " + ok + "/" + n + " agree with the chunks";
    }

    /**
     * Wraps the value with class_6916.method_40480 so it can fill the sampler's function slots and
     * the uniqueness slot.
     */
    private static class_6910 constant(float value) {
        return class_6916.method_40480(value);
    }
}
