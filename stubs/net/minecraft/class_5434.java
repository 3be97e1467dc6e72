// Stand-in for Minecraft's JigsawStructure (class_5434): a village of houses around a square.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.*;

public class class_5434 extends class_3195 {
	/**
	 * Reads only a biomes field; Minecraft's jigsaw codec also needs a start pool, a size and
	 * further placement fields.
	 */
	public static final MapCodec<class_5434> field_37748 = class_6895.method_40340(class_7924.field_41236).fieldOf("biomes").xmap(class_5434::new, class_3195::method_41607);

	public class_5434(class_6885<class_1959> biomes) {
		super(biomes);
	}

	@Override
	protected Optional<class_7150> method_38676(class_7149 c) {
		int cx = c.comp_568().method_8326() + 8, cz = c.comp_568().method_8328() + 8, cy = ground(c, cx, cz);
		class_5819 random = class_5819.method_43049(c.comp_567() + cx * 341873128712L + cz * 132897987541L);
		List<class_3443> pieces = new ArrayList<>();
		pieces.add(new Piece(new class_3341(cx - 2, cy - 3, cz - 2, cx + 2, cy + 2, cz + 2), false));
		for (int[] s : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
			int d = 10 + random.method_43048(5), hx = cx + s[0] * d, hz = cz + s[1] * d;
			int[] g = {ground(c, hx - 3, hz - 3), ground(c, hx + 3, hz - 3), ground(c, hx - 3, hz + 3), ground(c, hx + 3, hz + 3), ground(c, hx, hz)};
			IntSummaryStatistics stats = Arrays.stream(g).summaryStatistics();
			if (stats.getMax() - stats.getMin() > 4) {
				continue;
			}
			int y = Math.round(stats.getSum() / 5.0F) - 1, x0 = cx + s[0] * 3, z0 = cz + s[1] * 3, x1 = hx - s[0] * 4, z1 = hz - s[1] * 4;
			pieces.add(new Piece(new class_3341(hx - 3, y, hz - 3, hx + 3, y + 5, hz + 3), true));
			pieces.add(new Piece(new class_3341(Math.min(x0, x1) - s[1] * s[1], Math.min(cy, y) - 3, Math.min(z0, z1) - s[0] * s[0],
					Math.max(x0, x1) + s[1] * s[1], Math.max(cy, y + 1) + 2, Math.max(z0, z1) + s[0] * s[0]), false));
		}
		return pieces.size() < 3 ? Optional.empty() : Optional.of(new class_7150(new class_2338(cx, cy, cz), pieces));
	}

	private static int ground(class_7149 c, int x, int z) {
		return c.comp_562().method_16397(x, z, class_2902.class_2903.field_13194, c.comp_569(), c.comp_564());
	}

	static final class Piece extends class_3443 {
		private final boolean house;

		Piece(class_3341 box, boolean house) {
			super(box);
			this.house = house;
		}

		@Override
		public void method_14931(class_5281 world, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox,
				class_1923 chunkPos, class_2338 pivot) {
			class_3341 b = this.field_15315;
			int y0 = b.method_35416(), mx = (b.method_35415() + b.method_35418()) / 2, mz = (b.method_35417() + b.method_35420()) / 2;
			for (int x = Math.max(b.method_35415(), chunkBox.method_35415()); x <= Math.min(b.method_35418(), chunkBox.method_35418()); x++) {
				for (int z = Math.max(b.method_35417(), chunkBox.method_35417()); z <= Math.min(b.method_35420(), chunkBox.method_35420()); z++) {
					if (!this.house) {
						class_2338 top = new class_2338(x, world.method_8624(class_2902.class_2903.field_13195, x, z) - 1, z);
						class_2680 state = world.method_8320(top);
						if (class_3103.solid(state) && world.method_8320(top.method_10069(0, 1, 0)).method_26227().method_15769()) {
							world.method_8652(top, (state.method_27852(class_2246.field_10102) ? class_2246.field_10467 : class_2246.field_10194).method_9564(), 2);
						}
						continue;
					}
					boolean wall = x == b.method_35415() || x == b.method_35418() || z == b.method_35417() || z == b.method_35420();
					for (int y = y0 - 1; y > world.method_31607() && !class_3103.solid(world.method_8320(new class_2338(x, y, z))); y--) {
						world.method_8652(new class_2338(x, y, z), class_2246.field_10445.method_9564(), 2);
					}
					for (int y = y0; y <= y0 + 8; y++) {
						boolean door = (x == mx || z == mz) && y <= y0 + 2;
						class_2248 block = y == y0 ? class_2246.field_10445 : y == y0 + 5 || (y < y0 + 5 && wall && !door) ? class_2246.field_10161 : class_2246.field_10124;
						world.method_8652(new class_2338(x, y, z), block.method_9564(), 2);
					}
				}
			}
		}
	}
}
