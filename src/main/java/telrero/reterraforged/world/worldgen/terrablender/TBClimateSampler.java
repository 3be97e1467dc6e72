/*
 * Accepts a uniqueness density function through one setter.
 */
package telrero.reterraforged.world.worldgen.terrablender;

import net.minecraft.class_6910;

public interface TBClimateSampler {
	void setUniqueness(class_6910 uniqueness);
}
