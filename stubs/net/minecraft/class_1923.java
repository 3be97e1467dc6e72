// Stand-in for Minecraft's ChunkPos (class_1923): a chunk's column coordinates.
package net.minecraft;

public class class_1923 {
	public final int field_9181;
	public final int field_9180;

	public class_1923(int x, int z) {
		this.field_9181 = x;
		this.field_9180 = z;
	}

	public static long method_8331(int x, int z) {
		return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
	}

	public long method_8324() {
		return method_8331(this.field_9181, this.field_9180);
	}

	public int method_8326() {
		return this.field_9181 << 4;
	}

	public int method_8328() {
		return this.field_9180 << 4;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_1923 p && p.field_9181 == this.field_9181 && p.field_9180 == this.field_9180;
	}

	@Override
	public int hashCode() {
		// This hashes the packed long, unlike Minecraft's ChunkPos, which mixes x and z with its
		// own arithmetic.
		return Long.hashCode(this.method_8324());
	}
}
