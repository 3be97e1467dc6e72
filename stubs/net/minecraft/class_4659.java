// Stand-in for Minecraft's BeehiveTreeDecorator (class_4659): a bee nest by the trunk.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.*;

public record class_4659(float field_21317) implements class_4662 {
	public static final MapCodec<class_4659> field_24958 = Codec.FLOAT.fieldOf("probability").xmap(class_4659::new, class_4659::field_21317);

	@Override
	public void method_23469(class_7402 generator) {
		List<class_2338> logs = generator.method_43321();
		List<class_2338> leaves = generator.method_43322();
		class_5819 random = generator.method_43320();
		if (random.method_43057() >= this.field_21317) {
			return;
		}
		int base = logs.get(0).method_10264();
		class_2338 log = logs.get(Math.max(leaves.get(0).method_10264() - 1, base + 1) - base);
		List<class_2338> spots = new ArrayList<>(List.of(log.method_10069(0, 0, 1), log.method_10069(-1, 0, 0), log.method_10069(1, 0, 0)));
		Collections.shuffle(spots, new Random(random.method_43055()));
		// Places a bare nest with no bees and no facing set, where Minecraft faces it south and
		// puts bees in its block entity.
		spots.stream().filter(p -> generator.method_43317(p) && generator.method_43317(p.method_10069(0, 0, 1)))
				.findFirst().ifPresent(p -> generator.method_43318(p, class_2246.field_20421.method_9564()));
	}
}
