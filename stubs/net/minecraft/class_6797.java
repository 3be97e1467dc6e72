// Stand-in for Minecraft's PlacementModifier (class_6797): one position into zero or more.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.stream.Stream;

public interface class_6797 {
	Codec<class_6797> field_35736 = Codec.STRING.dispatch("type", modifier -> "minecraft:" + modifier.type(), id -> switch (id) {
		case "minecraft:count" -> class_6793.field_35718;
		case "minecraft:in_square" -> class_5450.field_35727;
		case "minecraft:heightmap" -> class_5925.field_29265;
		case "minecraft:rarity_filter" -> class_6799.field_35752;
		case "minecraft:biome" -> class_6792.field_35714;
		// Any unknown type reads as height_range here, while the game rejects unregistered types.
		default -> class_6795.field_35725;
	});

	Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos);

	String type();
}
