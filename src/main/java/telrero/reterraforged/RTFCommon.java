/*
 * Holds the mod-wide identifier and logger, and builds class_2960 locations that use that
 * identifier as their namespace.
 */
package telrero.reterraforged;

import net.minecraft.class_2960;
import org.slf4j.*;

public final class RTFCommon {
	public static final String MOD_ID = "reterraforged";
	public static final Logger LOGGER = LoggerFactory.getLogger("RTF");

	private RTFCommon() {
	}

	public static class_2960 location(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
