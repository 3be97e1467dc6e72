// Stand-in for Minecraft's StructureAccessor (class_5138): a parameter type only.
package net.minecraft;

public final class class_5138 {
}
