// Stand-in for DataFixerUpper's Lifecycle: a registry entry's stability tag.
package com.mojang.serialization;

public final class Lifecycle {
	/**
	 * Only the stable lifecycle exists in this stub.
	 */
	private static final Lifecycle STABLE = new Lifecycle();

	public static Lifecycle stable() {
		return STABLE;
	}
}
