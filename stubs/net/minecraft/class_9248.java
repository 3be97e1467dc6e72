// Stand-in for Minecraft's RegistryEntryInfo (class_9248): registration info (none kept here).
package net.minecraft;

/**
 * Minecraft's holds pack info and a lifecycle.
 */
public record class_9248() {
	public static final class_9248 field_49136 = new class_9248();
}
