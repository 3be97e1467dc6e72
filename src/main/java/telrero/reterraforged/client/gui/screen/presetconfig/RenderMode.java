/*
 * Turns a generated cell into an opaque pixel colour for the preview. At or below water level, the
 * shade depends on depth. On land, the colour is either the biome colour, darkened less with
 * height, or a point on a four-colour elevation ramp.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import telrero.reterraforged.world.worldgen.cell.Cell;
import telrero.reterraforged.world.worldgen.cell.heightmap.Levels;

public enum RenderMode {
	BIOME_TYPE, ELEVATION;

	private static final int[] ELEVATION_COLORS = {0x4C9A3C, 0xB5A46A, 0x8A7F72, 0xFFFFFF};

	public int getColor(Cell cell, Levels levels, int maxY) {
		// The cell's height relative to the water level, scaled by worldHeight into blocks.
		float blocks = (cell.height - levels.water) * levels.worldHeight;
		int rgb;
		if (blocks <= 0) {
			// Blue falls by 2.5 per block of depth from 255, with a floor of 40, and green is a
			// quarter of blue. At 50 blocks deep, blue is 130 and green is 32.
			int b = (int) Math.max(40, 255 + blocks * 2.5F);
			rgb = b / 4 << 8 | b;
		} else {
			// The fraction of the land range from water level up to maxY, capped at 1. The divisor
			// is at least 1, so it never divides by zero.
			float t = Math.min(1, blocks / Math.max(1, maxY - levels.water * levels.worldHeight));
			if (this == BIOME_TYPE) {
				rgb = mix(0, cell.biome.color, 0.7F + 0.3F * t);
			} else {
				// Spreads t over the three gaps between ramp colours. For t = 0.5, at = 1.5 and i
				// = 1, so the second and third colours are mixed half and half. i is capped at 2,
				// so t = 1 gives exactly the last colour.
				float at = t * (ELEVATION_COLORS.length - 1);
				int i = Math.min(ELEVATION_COLORS.length - 2, (int) at);
				rgb = mix(ELEVATION_COLORS[i], ELEVATION_COLORS[i + 1], at - i);
			}
		}
		// Swaps the red and blue bytes and adds full alpha, turning 0xRRGGBB into 0xFFBBGGRR.
		return 0xFF000000 | (rgb & 0xFF) << 16 | rgb & 0xFF00 | rgb >> 16 & 0xFF;
	}

	/**
	 * Blends each of the three low bytes linearly: t = 0 returns a and t = 1 returns b.
	 */
	private static int mix(int a, int b, float t) {
		int rgb = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			rgb |= (int) ((a >> shift & 0xFF) * (1 - t) + (b >> shift & 0xFF) * t) << shift;
		}
		return rgb;
	}
}
