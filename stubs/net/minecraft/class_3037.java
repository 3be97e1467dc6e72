// Stand-in for Minecraft's FeatureConfig (class_3037): a feature's settings.
package net.minecraft;

public interface class_3037 {
}
