// Stand-in for Minecraft's BlockBox (class_3341): an inclusive box; components: min x, y, z, max x, y, z.
package net.minecraft;

/**
 * No check of min against max; Minecraft's BlockBox swaps inverted bounds.
 */
public record class_3341(int method_35415, int method_35416, int method_35417, int method_35418, int method_35419, int method_35420) {
	public class_2338 method_22874() {
		return new class_2338((this.method_35415 + this.method_35418 + 1) >> 1, (this.method_35416 + this.method_35419 + 1) >> 1, (this.method_35417 + this.method_35420 + 1) >> 1);
	}

	public boolean method_14657(class_3341 o) {
		return this.method_35418 >= o.method_35415 && this.method_35415 <= o.method_35418 && this.method_35420 >= o.method_35417 && this.method_35417 <= o.method_35420
				&& this.method_35419 >= o.method_35416 && this.method_35416 <= o.method_35419;
	}

	public class_3341 method_35412(class_3341 o) {
		return new class_3341(Math.min(this.method_35415, o.method_35415), Math.min(this.method_35416, o.method_35416), Math.min(this.method_35417, o.method_35417),
				Math.max(this.method_35418, o.method_35418), Math.max(this.method_35419, o.method_35419), Math.max(this.method_35420, o.method_35420));
	}
}
