// Stand-in for Minecraft's Chunk (class_2791): one 16x16 column of blocks kept as 16-high sections of byte ids, heightmaps read from the blocks.
package net.minecraft;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only blocks, biomes and structure starts; Minecraft's chunk also keeps block entities,
 * light, per-section palettes and stored heightmaps, which here are worked out by scanning the
 * column on each call.
 */
public class class_2791 implements class_5539 {
	private static final Map<class_2680, Integer> IDS = new IdentityHashMap<>(Map.of(class_2246.field_10124.method_9564(), 0));
	private static volatile class_2680[] states = {class_2246.field_10124.method_9564()};
	private static volatile byte[] flags = {0};
	final class_1923 pos;
	final int bottomY, height;
	volatile class_2806 status = class_2806.field_12798;
	final Object gen = new Object();
	private final byte[][] sections;
	private final byte[] uniform;
	class_6880<class_1959>[] biomes;
	final Map<class_3195, class_3449> starts = new ConcurrentHashMap<>();

	class_2791(class_1923 pos, int bottomY, int height) {
		this.pos = pos;
		this.bottomY = bottomY;
		this.height = height;
		this.sections = new byte[height >> 4][];
		this.uniform = new byte[height >> 4];
	}

	static int id(class_2680 state) {
		synchronized (IDS) {
			Integer id = IDS.get(state);
			if (id != null) return id;
			int next = states.length;
			class_2680[] grown = Arrays.copyOf(states, next + 1);
			byte[] f = Arrays.copyOf(flags, next + 1);
			grown[next] = state;
			for (class_2902.class_2903 type : class_2902.class_2903.values()) {
				if (type.predicate.test(state)) f[next] |= (byte) (1 << type.slot);
			}
			IDS.put(state, next);
			flags = f;
			states = grown;
			return next;
		}
	}

	@Override
	public int method_31607() {
		return this.bottomY;
	}

	@Override
	public int method_31605() {
		return this.height;
	}

	static class_2680 state(int id) {
		return states[id];
	}

	public class_2680 method_8320(class_2338 pos) {
		return states[this.rawId(pos.method_10263() & 15, pos.method_10264(), pos.method_10260() & 15)];
	}

	int rawId(int x, int y, int z) {
		int i = y - this.bottomY;
		if (i < 0 || i >= this.height) return 0;
		byte[] s = this.sections[i >> 4];
		return (s == null ? this.uniform[i >> 4] : s[(i & 15) << 8 | z << 4 | x]) & 0xff;
	}

	void setRaw(int x, int y, int z, int id) {
		int i = y - this.bottomY;
		byte[] s = this.sections[i >> 4];
		if (s == null) {
			if ((this.uniform[i >> 4] & 0xff) == id) return;
			s = new byte[4096];
			Arrays.fill(s, this.uniform[i >> 4]);
			this.sections[i >> 4] = s;
		}
		s[(i & 15) << 8 | z << 4 | x] = (byte) id;
	}

	synchronized boolean set(int x, int y, int z, class_2680 state) {
		if (y < this.bottomY || y >= this.bottomY + this.height) return false;
		int id = id(state);
		if (this.rawId(x, y, z) == id) return false;
		this.setRaw(x, y, z, id);
		return true;
	}

	void finishPass() {
		for (int i = 0; i < this.sections.length; i++) {
			byte[] s = this.sections[i];
			if (s == null) continue;
			boolean same = true;
			for (int j = 1; j < 4096 && same; j++) same = s[j] == s[0];
			if (same) {
				this.uniform[i] = s[0];
				this.sections[i] = null;
			}
		}
	}

	public int method_12005(class_2902.class_2903 type, int x, int z) {
		int y = this.bottomY + this.height - 1;
		while (y >= this.bottomY && (flags[this.rawId(x & 15, y, z & 15)] >> type.slot & 1) == 0) y--;
		return y;
	}

	public class_3449 method_12181(class_3195 structure) {
		return this.starts.get(structure);
	}

	public class_6880<class_1959> method_16359(int biomeX, int biomeY, int biomeZ) {
		int q = Math.max(0, Math.min((this.height >> 2) - 1, biomeY - (this.bottomY >> 2)));
		return this.biomes[(q << 4) | (biomeZ & 3) << 2 | (biomeX & 3)];
	}
}
