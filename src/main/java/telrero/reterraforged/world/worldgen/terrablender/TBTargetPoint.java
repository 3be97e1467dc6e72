/*
 * Exposes one getter returning a uniqueness value as a double.
 */
package telrero.reterraforged.world.worldgen.terrablender;

public interface TBTargetPoint {
	double getUniqueness();
}
