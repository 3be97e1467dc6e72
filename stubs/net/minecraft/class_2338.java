// Stand-in for Minecraft's BlockPos (class_2338): a block position; Mutable (class_2339) for loops.
package net.minecraft;

import java.util.stream.*;

public class class_2338 extends class_2382 {
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(this.x + dx, this.y + dy, this.z + dz);
	}

	public class_2338 method_10074() {
		return this.method_10069(0, -1, 0);
	}

	public class_2338 method_10078() {
		return this.method_10069(1, 0, 0);
	}

	public class_2338 method_33096(int y) {
		return new class_2338(this.x, y, this.z);
	}

	public static Stream<class_2338> method_20437(class_2338 a, class_2338 b) {
		int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
		int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
		// Positions come out with z varying fastest and x slowest, each a new object; Minecraft's
		// version varies x fastest and reuses one mutable position.
		return IntStream.rangeClosed(x0, x1).boxed().flatMap(x -> IntStream.rangeClosed(y0, y1).boxed()
				.flatMap(y -> IntStream.rangeClosed(z0, z1).mapToObj(z -> new class_2338(x, y, z))));
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
	}

	public static class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339 method_10103(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}
	}
}
