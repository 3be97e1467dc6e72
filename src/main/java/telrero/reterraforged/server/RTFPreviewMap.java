package telrero.reterraforged.server;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.class_7225;
import net.minecraft.class_7659;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.gui.screen.presetconfig.RenderMode;
import telrero.reterraforged.concurrent.cache.CacheManager;
import telrero.reterraforged.config.PerformanceConfig;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.server.stress.RTFStressTest;
import telrero.reterraforged.world.worldgen.GeneratorContext;
import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.heightmap.Levels;
import telrero.reterraforged.world.worldgen.densityfunction.tile.Tile;

/**
 * Renders an area straight from the generator (cell grid, no chunks) at {@code zoom} blocks per
 * pixel into the server directory, and reports land, water and mountain statistics.
 *
 * Colours: land green brightening with altitude, mountain-terrain cells grey-white, and water blue
 * darkening with depth below the water line. A second image, {@code -screen.png}, colours each cell
 * by its biome type.
 */
public final class RTFPreviewMap {
	private static final int TILES = 3; // 3x3 tiles of 256 px => 768 px covering 768 * zoom blocks

	private RTFPreviewMap() {
	}

	public static String run(MinecraftServer server, String name, int zoom, String spec) {
		try {
			// Runs before the preset is built; a failed clear only logs, and rendering goes on.
			CacheManager.clear(); // cache hits would skip generation entirely
		} catch (Exception e) {
			RTFCommon.LOGGER.warn("[RTF previewmap] cache clear failed", e);
		}
		Preset preset = spec.equals("default") ? Presets.makeDefault() : RTFStressTest.makePreset(spec);
		// The patch overlays the chosen preset on the server's registries, so the generator below
		// reads the spec's values.
		class_7225.class_7874 patch = preset.buildPatch(server.method_46221().method_45935(class_7659.field_39973)); // world height etc. from the spec
		Preset patched = patch.method_46762(RTFRegistries.PRESET).method_46747(Preset.KEY).comp_349();
		GeneratorContext ctx = GeneratorContext.makeUncached(patched, patch.method_46762(RTFRegistries.NOISE),
				(int) server.method_30002().method_8412(), 4, 0, PerformanceConfig.makeDefault().batchCount());
		Levels levels = ctx.levels;
		int worldHeight = levels.worldHeight;
		int tile = 256;
		int size = tile * TILES;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB); // terrain view
		BufferedImage screen = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB); // biome-type view
		// Land, water and mountain statistics.
		long mountains = 0;
		long land = 0;
		long ocean = 0;
		double landSum = 0;
		double depthSum = 0;
		double depthMax = 0;
		double landMax = 0;
		for (int tz = 0; tz < TILES; tz++) {
			for (int tx = 0; tx < TILES; tx++) {
				// Tile centres sit at -1, 0 and +1 tiles times zoom blocks, so the image is
				// centred on the origin, not on spawn.
				float cx = (tx - (TILES - 1) / 2f) * tile * zoom;
				float cz = (tz - (TILES - 1) / 2f) * tile * zoom;
				try (Tile tileData = ctx.generator.generateZoomed(cx, cz, zoom, false).join()) {
					int width = tileData.getBlockSize().size();
					Cell[] cells = tileData.getBacking();
					for (int z = 0; z < tile; z++) {
						for (int x = 0; x < tile; x++) {
							// Row stride is the tile's block size, which can differ from the 256
							// pixels read, so the stride is needed.
							Cell cell = cells[z * width + x];
							// Height is normalised; scaling the distance from the water line by
							// world height gives blocks, so exactly at the water line counts as
							// water.
							float blocks = (cell.height - levels.water) * worldHeight;
							int rgb;
							if (blocks <= 0) {
								ocean++;
								depthSum += -blocks;
								depthMax = Math.max(depthMax, -blocks);
								// Each block of depth darkens by 2.5; 86 blocks down reaches the
								// floor of 40.
								int b = (int) Math.max(40, 255 + blocks * 2.5f); // deeper => darker, no darker than 40
								rgb = b / 4 << 8 | b; // muted blue
							} else {
								land++;
								landSum += blocks;
								landMax = Math.max(landMax, blocks);
								int g = (int) Math.min(255, 60 + blocks * 1.3f); // altitude -> brighter
								if (cell.terrain.isMountain()) {
									mountains++;
									rgb = g << 16 | g / 2 << 8 | g / 2; // high ground: warm grey-white
								} else {
									rgb = g / 2 << 16 | g << 8 | g / 2; // muted green
								}
							}
							image.setRGB(tx * tile + x, tz * tile + z, rgb);
							// Biome-type colour (abgr) converted to rgb onto the same layout.
							int abgr = RenderMode.BIOME_TYPE.getColor(cell, levels, patched.world().properties.worldHeight - 1);
							// Swaps the red and blue bytes and drops alpha to turn ABGR into the
							// RGB that setRGB expects.
							screen.setRGB(tx * tile + x, tz * tile + z, (abgr & 255) << 16 | (abgr & 0x00FF00) | (abgr >> 16 & 255));
						}
					}
				}
			}
		}
		Path out = server.method_3831().resolve("rtf-previewmap-" + name + ".png").toAbsolutePath();
		try {
			ImageIO.write(image, "png", out.toFile());
			ImageIO.write(screen, "png", server.method_3831().resolve("rtf-previewmap-" + name + "-screen.png").toFile());
		} catch (IOException e) {
			return "[RTF previewmap] FAIL writing " + out + ": " + e;
		}
		// Totals count every pixel, one cell per pixel, regardless of zoom.
		long total = (long) size * size;
		String result = String.format(Locale.ROOT,
				"[RTF previewmap] %s (%s, %d blocks/px): mountains %.1f%% of land, land %.1f%% mean %.1f max %.0f, water %.1f%% mean depth %.1f max %.0f -> %s",
				name, spec, zoom,
				100.0 * mountains / Math.max(1, land), 100.0 * land / total, landSum / Math.max(1, land), landMax,
				100.0 * ocean / total, depthSum / Math.max(1, ocean), depthMax, out);
		RTFCommon.LOGGER.info(result);
		return result;
	}
}
