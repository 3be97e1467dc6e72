// Stand-in for Minecraft's StructureType (class_7151): a registry type only.
package net.minecraft;

public interface class_7151<S extends class_3195> {
}
