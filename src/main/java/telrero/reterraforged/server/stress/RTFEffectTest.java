/*
 * Measures how far each preset setting reaches into generated terrain by rendering presets and
 * diffing the renders. Both entry points first set the shared static anchors from Default's
 * preview, because print reads anchors to choose which world tiles to sample. print turns a preset
 * into a Print: one array per public Cell field for the preview tile and for each anchor's world
 * tile, plus every non-preset dynamic registry entry encoded as JSON. compare and heightShare
 * reduce two Prints to a text verdict in which an empty string means no change, and run and
 * runCurves gather those verdicts into report files in the working directory.
 */
package telrero.reterraforged.server.stress;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7655;
import net.minecraft.class_7659;
import net.minecraft.class_7871;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.concurrent.cache.CacheManager;
import telrero.reterraforged.config.PerformanceConfig;
import telrero.reterraforged.data.worldgen.preset.settings.ContinentType;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;
import telrero.reterraforged.platform.RegistryUtil;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.heightmap.Levels;
import telrero.reterraforged.world.worldgen.cell.terrain.TerrainType;
import telrero.reterraforged.world.worldgen.densityfunction.tile.Tile;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

/**
 * Finds settings that do nothing: builds the terrain for every non-default
 * extreme of each setting and compares its cells and datapack against Default's.
 *
 * <p>A setting that shows no effect and sits under a switch another setting
 * turns on is tried again with that switch on (see CONTEXTS). The results are
 * written to rtf-effects.txt.
 */
public final class RTFEffectTest {
    /**
     * A fixed seed makes every print of the same preset sample the same noise, so cell arrays from
     * two prints line up position by position.
     */
    private static final int SEED = 20_261_013;
    /**
     * Each field becomes one named array in every Print, so adding a public instance field to Cell
     * adds it to every comparison.
     */
    private static final List<Field> CELL_FIELDS = new ArrayList<>();
    // Setting name prefixes mapped to the switch that has to be on for them
    // to have any effect.
    private static final Map<String, Consumer<Preset>> CONTEXTS = new LinkedHashMap<>();
    // Chunks the world tiles are sampled at; (0,0) until a run picks more.
    private static int[][] anchors = new int[][]{{0, 0}};

    static {
        // getFields returns only public fields, including inherited ones; static fields are
        // dropped because they hold one value shared by all cells.
        for (final Field field : Cell.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                CELL_FIELDS.add(field);
            }
        }
        // Insertion order matters: callers take the first prefix the setting name starts with, so
        // a longer prefix must be put before any shorter prefix that also matches it.
        CONTEXTS.put("island().", p -> p.island().enableArchipelago = true);
        CONTEXTS.put("fakeWaterBiomes().", p -> p.fakeWaterBiomes().enableFakeWaterBiomes = true);
        CONTEXTS.put("world().continent.continentShape", p -> p.world().continent.continentType = ContinentType.MULTI);
        CONTEXTS.put("world().controlPoints.island", p -> p.island().enableArchipelago = true);
        CONTEXTS.put("rivers().branchRivers.", p -> p.rivers().branchSizeFromMain = false);
    }

    private RTFEffectTest() {}

    /** One render of a preset: the cells and the datapack it produced. */
    private record Print(Map<String, Object[]> cells, Map<String, String> data) {}

    /**
     * Returns the summary line it also logs. Each setting adds a header line and one indented line
     * per extreme, and the count of settings without effect is inserted at the top at the end.
     */
    public static String run(final MinecraftServer server) {
        final class_5455 registries = server.method_46221().method_45935(class_7659.field_39973);
        final long start = System.nanoTime();

        final Preset defaults = Presets.makeDefault();
        // An extreme whose encoded preset equals this JSON leaves the preset as Default, so it is
        // reported without a render and is not counted in variants.
        final String defaultJson = json(defaults);
        // Pick the chunks the world tiles are sampled at.
        anchors = anchors(defaults, registries);

        final Print base = print(defaults, registries);
        final Map<String, Print> contextBases = new LinkedHashMap<>();

        // The cell count is the length of the first array, which is the first Cell field of the
        // preview tile.
        RTFCommon.LOGGER.info("[RTF stress] effects: Default has {} cells and {} datapack entries", base.cells().values().iterator().next().length, base.data().size());

        final List<String> report = new ArrayList<>();
        final List<String> without = new ArrayList<>();
        int variants = 0;

        for (final Setting<?> setting : PresetStressTable.SETTINGS) {
            boolean any = false;
            report.add(setting.name());

            for (final Object value : setting.extremes()) {
                final Preset preset = Presets.makeDefault();
                setting.set(preset, value);

                // json runs outside the try below, so a preset that cannot be encoded stops the
                // whole run, not just this value.
                if (json(preset).equals(defaultJson)) {
                    // The value IS Default's: the world without it IS Default.
                    report.add("    = " + value + ": Default's value");
                    continue;
                }

                variants++;
                String effect;
                // Any Throwable becomes a non-empty effect, so a failing value counts as having an
                // effect and keeps its setting out of without.
                try {
                    effect = compare(base, print(preset, registries));
                } catch (final Throwable t) {
                    effect = "FAILED " + t;
                    RTFCommon.LOGGER.error("[RTF stress] effects: {} = {} failed", setting.name(), value, t);
                }

                // Still nothing: perhaps the switch another setting needs.
                final String context = CONTEXTS.keySet().stream().filter(setting.name()::startsWith).findFirst().orElse(null);
                // Only a result of no effect is retried. contextBases renders each switch's base
                // once and reuses it for every setting under that prefix, and the comparison is
                // against that base, not Default, so only the setting's own change shows.
                if (effect.isEmpty() && context != null) {
                    try {
                        final Print contextBase = contextBases.computeIfAbsent(context, c -> { final Preset p = Presets.makeDefault(); CONTEXTS.get(c).accept(p); return print(p, registries); });
                        final Preset withContext = Presets.makeDefault();
                        CONTEXTS.get(context).accept(withContext);
                        setting.set(withContext, value);
                        effect = compare(contextBase, print(withContext, registries));
                    } catch (final Throwable t) {
                        effect = "FAILED " + t;
                        RTFCommon.LOGGER.error("[RTF stress] effects: {} = {} with its switch on failed", setting.name(), value, t);
                    }
                    if (!effect.isEmpty()) {
                        effect = "(with its switch on) " + effect;
                    }
                }

                // any becomes true if at least one extreme had an effect or failed, including an
                // effect found only with the switch on.
                any |= !effect.isEmpty();
                report.add("    = " + value + ": " + (effect.isEmpty() ? "no effect" : effect));
            }

            if (!any) {
                without.add(setting.name());
            }
        }

        // Both lines are inserted at index 0 in reverse order, so the count line ends up first,
        // followed by a blank line.
        report.add(0, "");
        report.add(0, without.size() + " settings without effect on the terrain cells or the datapack: " + without);

        try {
            // The path is relative to the working directory and an existing file is overwritten;
            // if the write fails, the summary is still logged and returned.
            Files.write(Path.of("rtf-effects.txt"), report);
        } catch (final IOException e) {
            RTFCommon.LOGGER.error("[RTF stress] effects: could not write rtf-effects.txt", e);
        }

        without.forEach(name -> RTFCommon.LOGGER.info("[RTF stress] without effect: {}", name));

        // Integer division truncates the elapsed time to whole seconds.
        final String summary = String.format(
            "[RTF stress] %d variants in %d s: %d settings, %d without effect (rtf-effects.txt)",
            variants, (System.nanoTime() - start) / 1_000_000_000L, PresetStressTable.SETTINGS.size(), without.size());
        RTFCommon.LOGGER.info(summary);
        return summary;
    }

    /**
     * Walks each numeric setting across five points of its range and names
     * the steps that change nothing. The results are written to rtf-curves.txt.
     */
    public static String runCurves(final MinecraftServer server) {
        final class_5455 registries = server.method_46221().method_45935(class_7659.field_39973);
        final long start = System.nanoTime();
        // Anchors come from Default even when the points below are rendered with a switch on.
        anchors = anchors(Presets.makeDefault(), registries);

        final List<String> report = new ArrayList<>();
        final List<String> dead = new ArrayList<>();
        int variants = 0;

        for (final Setting<?> setting : PresetStressTable.SETTINGS) {
            // Only settings whose min and max are both Numbers are walked; any other setting is
            // skipped and gets no report line.
            if (!(setting.min() instanceof Number lo) || !(setting.max() instanceof Number hi)) {
                continue;
            }
            final String context = CONTEXTS.keySet().stream().filter(setting.name()::startsWith).findFirst().orElse(null);
            final List<Object> values = new ArrayList<>();
            for (float t : new float[]{0.0F, 0.25F, 0.5F, 0.75F, 1.0F}) {
                // Integer ranges are rounded and duplicates dropped: lo 0, hi 2 gives 0, 0.5→1, 1,
                // 1.5→2, 2, so the values are 0, 1, 2 and there are two steps. Any other Number
                // type becomes a float.
                final double v = lo.doubleValue() + t * (hi.doubleValue() - lo.doubleValue());
                final Object value = lo instanceof Integer ? (Object) (int) Math.round(v) : (float) v;
                if (!values.contains(value)) {
                    values.add(value);
                }
            }

            final StringBuilder line = new StringBuilder(setting.name());
            Print previous = null;
            int changed = 0;
            int unchanged = 0;

            for (final Object value : values) {
                final Preset preset = Presets.makeDefault();
                // Unlike in run, the switch is on for every point, so neighbouring points compare
                // like with like.
                if (context != null) {
                    CONTEXTS.get(context).accept(preset);
                }
                setting.set(preset, value);

                final Print print;
                try {
                    print = print(preset, registries);
                } catch (final Throwable t) {
                    line.append(" | ").append(value).append(": FAILED ").append(t);
                    previous = null;
                    continue;
                }
                variants++;

                // Each step is compared with the previous point, not with Default. A changing step
                // is labelled with its height share, or "other" when heights stayed equal but
                // other arrays or data changed.
                if (previous != null) {
                    final String effect = compare(previous, print);
                    final String height = heightShare(previous, print);
                    line.append(" | ->").append(value).append(": ").append(effect.isEmpty() ? "nothing" : height);
                    if (effect.isEmpty()) {
                        unchanged++;
                    } else {
                        changed++;
                    }
                } else {
                    line.append(" | ").append(value);
                }
                previous = print;
            }

            if (unchanged > 0) {
                // A setting is flagged if any step changed nothing, as in "(1 of 4 steps)". If no
                // step changed anything, it is marked "(no step)".
                dead.add(setting.name() + (changed == 0 ? " (no step)" : " (" + unchanged + " of " + (changed + unchanged) + " steps)"));
                line.append("   <- DEAD STRETCH");
            }
            report.add(line.toString());
        }

        report.add(0, "");
        report.add(0, dead.size() + " settings with steps that change nothing: " + dead);

        try {
            Files.write(Path.of("rtf-curves.txt"), report);
        } catch (final IOException e) {
            RTFCommon.LOGGER.error("[RTF stress] curves: could not write rtf-curves.txt", e);
        }

        final String summary = String.format(
            "[RTF stress] %d variants in %d s, curves: %d settings with dead stretches (rtf-curves.txt)",
            variants, (System.nanoTime() - start) / 1_000_000_000L, dead.size());
        RTFCommon.LOGGER.info(summary);
        return summary;
    }

    /** What share of the preview heights moved between two prints. */
    private static String heightShare(final Print a, final Print b) {
        // Only the preview tile's height array is read, under the key cells() builds from
        // "preview" and the field name. For example, 3 of 200 heights differing gives ceil(1.5),
        // which is "height 2%".
        final Object[] heightsA = a.cells().get("preview height");
        final Object[] heightsB = b.cells().get("preview height");
        int differ = 0;
        for (int i = 0; i < heightsA.length; i++) {
            if (!Objects.equals(heightsA[i], heightsB[i])) {
                differ++;
            }
        }
        return differ > 0 ? String.format(Locale.ROOT, "height %d%%", (int) Math.ceil(100.0 * differ / heightsA.length)) : "other";
    }

    private static String json(final Preset preset) {
        // getOrThrow throws if the preset cannot be encoded.
        return Preset.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, preset).getOrThrow().toString();
    }

    /** Renders a preset: its preview and world cells and the datapack entries it produces. */
    private static Print print(final Preset preset, final class_5455 registries) {
        // One preset may follow the last, not carry it.
        try {
            // A failed clear is only logged, and the render goes ahead with whatever the cache
            // still holds.
            CacheManager.clear();
        } catch (final Exception e) {
            RTFCommon.LOGGER.warn("[RTF stress] cache clear failed", e);
        }
        final class_7225.class_7874 patch = preset.buildPatch(registries);
        // The generators use the Preset read back from the patch, not the argument.
        final Preset patched = patch.method_46762(RTFRegistries.PRESET).method_46747(Preset.KEY).comp_349();
        final class_7871<Noise> noises = patch.method_46762(RTFRegistries.NOISE);
        final PerformanceConfig config = PerformanceConfig.makeDefault();

        final Map<String, Object[]> cells = new LinkedHashMap<>();

        // The flat window the preview samples, read out cell by cell.
        final GeneratorContext preview = GeneratorContext.makeUncached(patched, noises, SEED, 4, 0, config.batchCount());
        // The tile is closed once read, because cells() has already copied its values into boxed
        // arrays or strings.
        try (final Tile tile = preview.generator.generateZoomed(0.0F, 0.0F, 50.0F, false).join()) {
            cells(tile, "preview", cells);
        }

        // The world tiles at each anchor chunk.
        final GeneratorContext world = GeneratorContext.makeCached(patched, noises, SEED, config.tileSize(), config.batchCount(), false);
        // Arrays are named by anchor position (world0, world1, and so on), so two prints compare
        // only when they were made with the same anchors.
        for (int i = 0; i < anchors.length; i++) {
            cells(world.cache.provideAtChunk(anchors[i][0], anchors[i][1]), "world" + i, cells);
        }

        final Map<String, String> data = new LinkedHashMap<>();
        final DynamicOps<JsonElement> ops = patch.method_57093(JsonOps.INSTANCE);
        for (final class_7655.class_7657<?> registry : RegistryUtil.getDynamicRegistriesWithDimensions()) {
            // The preset registry is skipped: the preset is what varies, so its entry would differ
            // for every variant and hide the real changes.
            if (!registry.comp_985().equals(RTFRegistries.PRESET)) {
                data(patch, ops, registry, data);
            }
        }
        return new Print(cells, data);
    }

    /**
     * The chunks to sample world tiles at: (0,0), then from Default's preview
     * the highest cell, the first cell above water with a river mask under 0.5,
     * and the first coast cell.
     */
    private static int[][] anchors(final Preset defaults, final class_5455 registries) {
        // The preview is built as in print, at a cell spacing of 50 blocks, which the conversion
        // below relies on.
        final class_7225.class_7874 patch = defaults.buildPatch(registries);
        final Preset patched = patch.method_46762(RTFRegistries.PRESET).method_46747(Preset.KEY).comp_349();
        final GeneratorContext preview = GeneratorContext.makeUncached(patched, patch.method_46762(RTFRegistries.NOISE), SEED, 4, 0, PerformanceConfig.makeDefault().batchCount());
        final Levels levels = new Levels(patched.world().properties.terrainScaler(), patched.world().properties.seaLevel);
        try (final Tile tile = preview.generator.generateZoomed(0.0F, 0.0F, 50.0F, false).join()) {
            final int size = tile.getBlockSize().size();
            final int[] found = {-1, -1, -1};
            // One-element arrays let the lambda update these values; the strict > keeps the first
            // cell among equal highest heights.
            final float[] highest = {Float.NEGATIVE_INFINITY};
            tile.iterate((cell, x, z) -> {
                final int i = z * size + x;
                if (cell.height > highest[0]) {
                    highest[0] = cell.height;
                    found[0] = i;
                }
                // found[1] < 0 and found[2] < 0 keep only the first match in iteration order.
                if (found[1] < 0 && cell.riverMask < 0.5F && cell.height > levels.water) {
                    found[1] = i;
                }
                if (found[2] < 0 && cell.terrain == TerrainType.COAST) {
                    found[2] = i;
                }
            });
            final List<int[]> result = new ArrayList<>();
            result.add(new int[]{0, 0});
            // A search that found nothing is left out, so there are between 1 and 4 anchors.
            // Duplicates are kept, so two finds in one chunk give two identical anchors.
            for (final int i : found) {
                if (i >= 0) {
                    // The index is row-major, so column i % size and row i / size are shifted by
                    // half the tile and scaled by 50 blocks; >> 4 floors to chunks. With size 256
                    // and i 300: x 44, z 1, block (-4200, -6350), chunk (-263, -397).
                    final int blockX = (i % size - size / 2) * 50;
                    final int blockZ = (i / size - size / 2) * 50;
                    result.add(new int[]{blockX >> 4, blockZ >> 4});
                }
            }
            RTFCommon.LOGGER.info("[RTF stress] effects: world tiles at chunks {}", result.stream().map(a -> a[0] + "," + a[1]).toList());
            return result.toArray(int[][]::new);
        }
    }

    private static <T> void data(final class_7225.class_7874 patch, final DynamicOps<JsonElement> ops, final class_7655.class_7657<T> registry, final Map<String, String> data) {
        // A registry missing from the patch adds nothing. Entries are keyed by the string of
        // method_40237, and an encoding error is stored as text, so it still compares.
        patch.method_46759(registry.comp_985()).ifPresent(lookup -> lookup.method_42017().forEach(holder -> {
            final String json = registry.comp_986().encodeStart(ops, holder.comp_349()).mapOrElse(JsonElement::toString, error -> "error " + error.message());
            data.put(holder.method_40237().toString(), json);
        }));
    }

    /**
     * Numbers, booleans and null stay boxed so compare can measure numeric distance; any other
     * value is compared by its string form.
     */
    private static void cells(final Tile tile, final String where, final Map<String, Object[]> cells) {
        final Cell[] backing = tile.getBacking();
        for (final Field field : CELL_FIELDS) {
            final Object[] values = new Object[backing.length];
            for (int i = 0; i < backing.length; i++) {
                try {
                    final Object value = field.get(backing[i]);
                    values[i] = (value instanceof Number || value instanceof Boolean || value == null) ? value : String.valueOf(value);
                } catch (final IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            cells.put(where + " " + field.getName(), values);
        }
    }

    /** What changed between two renderings, per cell, and in the datapack. */
    private static String compare(final Print base, final Print other) {
        final List<String> parts = new ArrayList<>();

        for (final Map.Entry<String, Object[]> entry : base.cells().entrySet()) {
            final Object[] a = entry.getValue();
            final Object[] b = other.cells().get(entry.getKey());
            int differ = 0;
            double sum = 0.0;
            boolean numbers = true;
            for (int i = 0; i < a.length; i++) {
                if (!Objects.equals(a[i], b[i])) {
                    differ++;
                    // If any differing pair is not two finite numbers, the mean is left out,
                    // because it would be meaningless.
                    if (a[i] instanceof Number x && b[i] instanceof Number y && Double.isFinite(x.doubleValue()) && Double.isFinite(y.doubleValue())) {
                        sum += Math.abs(x.doubleValue() - y.doubleValue());
                    } else {
                        numbers = false;
                    }
                }
            }
            if (differ > 0) {
                final int share = (int) Math.ceil(100.0 * differ / a.length);
                parts.add(numbers
                    ? String.format(Locale.ROOT, "%s %d%% (%.3g)", entry.getKey(), share, sum / differ)
                    : String.format(Locale.ROOT, "%s %d%%", entry.getKey(), share));
            }
        }

        // The datapack entries, compared key by key; new keys are marked with "+".
        final Set<String> changed = new TreeSet<>();
        for (final String key : base.data().keySet()) {
            // A key missing from other gets null here, so a removed entry is listed without the
            // "+". The TreeSet sorts names and merges duplicates.
            if (!Objects.equals(base.data().get(key), other.data().get(key))) {
                changed.add(shortKey(key));
            }
        }
        for (final String key : other.data().keySet()) {
            if (!base.data().containsKey(key)) {
                changed.add("+" + shortKey(key));
            }
        }
        if (!changed.isEmpty()) {
            parts.add("data " + changed);
        }

        return String.join(", ", parts);
    }

    private static String shortKey(final String key) {
        // Keys print as "ResourceKey[registry / location]": keep the registry's last path segment and the location.
        final String text = key.replace("ResourceKey[", "").replace("]", "");
        final int slash = text.indexOf(" / ");
        // For "ResourceKey[minecraft:worldgen/noise / rtf:a]" the result is "noise rtf:a". Without
        // " / ", the last segment is kept, followed by a trailing space.
        return (slash >= 0 ? text.substring(0, slash) : text).substring((slash >= 0 ? text.substring(0, slash) : text).lastIndexOf('/') + 1) + " " + (slash >= 0 ? text.substring(slash + 3) : "");
    }
}
