// Stand-in for Minecraft's VanillaSurfaceRules (class_6725): the stand-in's overworld surface: a bedrock floor thinning out from y -64 (the bottom) to -59, grass over dirt on land, sand and gravel by water.
package net.minecraft;

import static net.minecraft.class_6686.*;

public final class class_6725 {
	public static class_6708 method_39134() {
		class_6693 sandy = method_39055(class_1972.field_9424, class_1972.field_9434);
		class_6693 oceans = method_39055(class_1972.field_9423, class_1972.field_9446);
		class_6708 peaks = method_39049(method_39055(class_1972.field_35114), block(class_2246.field_10340));
		class_6708 wet = method_39050(method_39049(oceans, block(class_2246.field_10102)), block(class_2246.field_10255));
		return method_39050(method_39049(new class_6775(class_2960.method_60656("bedrock_floor"), -64, -59), block(class_2246.field_9987)),
			method_39049(new class_6713(0), method_39050(
				method_39049(sandy, block(class_2246.field_10102)), peaks,
				method_39049(new class_6720(0), method_39050(
					method_39049(method_39055(class_1972.field_9452), block(class_2246.field_10491)), block(class_2246.field_10219))),
				wet)),
			method_39049(new class_6713(3), method_39050(
				method_39049(sandy, block(class_2246.field_10102)), peaks,
				method_39049(new class_6720(0), block(class_2246.field_10566)), wet)),
			method_39049(new class_6713(7), method_39049(sandy, block(class_2246.field_9979))));
	}

	private static class_6708 block(class_2248 block) {
		return method_39047(block.method_9564());
	}
}
