// Stand-in for Minecraft's BiomeCoords (class_5742): block to quart coordinates.
package net.minecraft;

public final class class_5742 {
	public static int method_33100(int block) {
		return block >> 2;
	}
}
