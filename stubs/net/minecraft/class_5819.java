// Stand-in for Minecraft's Random (class_5819): a seeded random source (java.util.Random inside).
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random;

	private class_5819(long seed) {
		this.random = new Random(seed);
	}

	public static class_5819 method_43049(long seed) {
		return new class_5819(seed);
	}

	public int method_43048(int bound) {
		return this.random.nextInt(bound);
	}

	public long method_43055() {
		return this.random.nextLong();
	}

	public boolean method_43056() {
		return this.random.nextBoolean();
	}

	public float method_43057() {
		return this.random.nextFloat();
	}
}
