/*
 * Static factory for surface rule sources; strata builds a StrataRule from a cache id, a selector
 * noise, a strata list and an iteration count.
 */
package telrero.reterraforged.world.worldgen.surface.rule;

import java.util.List;
import net.minecraft.*;
import telrero.reterraforged.world.worldgen.noise.module.Noise;

public final class RTFSurfaceRules {
	private RTFSurfaceRules() {
	}

	public static class_6686.class_6708 strata(class_2960 cacheId, class_6880<Noise> selector, List<StrataRule.Strata> strata, int iterations) {
		return new StrataRule(cacheId, selector, strata, iterations);
	}
}
