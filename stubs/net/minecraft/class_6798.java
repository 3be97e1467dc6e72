// Stand-in for Minecraft's PlacementModifierType (class_6798): a registry type only.
package net.minecraft;

public interface class_6798<P extends class_6797> {
}
