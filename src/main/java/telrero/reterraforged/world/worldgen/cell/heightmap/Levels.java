/*
 * Converts between normalised heights and blocks. water is seaLevel/worldHeight, and scale
 * truncates height*worldHeight toward zero.
 */
package telrero.reterraforged.world.worldgen.cell.heightmap;

public class Levels {
	public final int worldHeight;
	public final float water;

	public Levels(int terrainScaler, int seaLevel) {
		this.worldHeight = terrainScaler;
		this.water = seaLevel / (float) this.worldHeight;
	}

	public int scale(float height) {
		return (int) (height * this.worldHeight);
	}
}
