// Stand-in for Minecraft's FeaturePlacementContext (class_5444): what modifiers read.
package net.minecraft;

import java.util.Optional;

public record class_5444(class_5281 method_34383, class_2794 method_39653, Optional<class_6796> method_39652) {
}
