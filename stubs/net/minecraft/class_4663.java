// Stand-in for Minecraft's TreeDecoratorType (class_4663): a registry type only.
package net.minecraft;

public class class_4663<P extends class_4662> {
}
