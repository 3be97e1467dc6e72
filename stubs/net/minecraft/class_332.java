// Stand-in for Minecraft's DrawContext (class_332): there is no renderer, so a render pass draws nothing.
package net.minecraft;

public final class class_332 {
}
