// Stand-in for Minecraft's StructureTemplateManager (class_3485): a parameter type only.
package net.minecraft;

public final class class_3485 {
}
