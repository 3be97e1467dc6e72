// Stand-in for Minecraft's TextContent (class_7417): the content of a text node.
package net.minecraft;

public interface class_7417 {
	String asString();
}
