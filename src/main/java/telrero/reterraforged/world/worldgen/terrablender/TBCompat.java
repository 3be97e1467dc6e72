/*
 * Holds one static volatile flag, probing, that other threads see without locking.
 */
package telrero.reterraforged.world.worldgen.terrablender;

public final class TBCompat {
	public static volatile boolean probing;

	private TBCompat() {
	}
}
