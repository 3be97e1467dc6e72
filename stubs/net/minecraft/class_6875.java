// Stand-in for Minecraft's StructurePlacementType (class_6875): a registry type only.
package net.minecraft;

public interface class_6875<SP extends class_6874> {
}
