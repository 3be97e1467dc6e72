// Stand-in for Minecraft's MultiNoiseBiomeSource (class_4766): the biome of the nearest climate point. Carries TerraBlender's regions, picked by uniqueness.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_6544.class_6547;
import terrablender.api.*;

public class class_4766 extends class_1966 {
	/**
	 * Reads only an inline biome list; Minecraft also accepts a named parameter preset.
	 */
	public static final MapCodec<class_4766> field_24719 = class_6547.method_49497(class_1959.field_24677.fieldOf("biome"))
		.fieldOf("biomes").xmap(class_4766::method_49501, class_4766::method_49506);
	private final class_6547<class_6880<class_1959>> entries;
	private final Map<Region, class_6547<class_6880<class_1959>>> regions = new ConcurrentHashMap<>();
	private volatile class_2378<class_1959> biomes;

	private class_4766(class_6547<class_6880<class_1959>> entries) {
		this.entries = entries;
	}

	public static class_4766 method_49501(class_6547<class_6880<class_1959>> entries) {
		return new class_4766(entries);
	}

	public class_6547<class_6880<class_1959>> method_49506() {
		return this.entries;
	}

	public void initializeForTerraBlender(class_2378<class_1959> biomes) {
		this.biomes = biomes;
		this.regions.clear();
	}

	@Override
	protected MapCodec<? extends class_1966> method_28442() {
		return field_24719;
	}

	@Override
	public Set<class_6880<class_1959>> method_28443() {
		Set<class_6880<class_1959>> all = new LinkedHashSet<>();
		this.entries.method_38128().forEach(entry -> all.add(entry.getSecond()));
		List<Region> list = Regions.get(RegionType.OVERWORLD);
		for (int i = 1; this.biomes != null && i < list.size(); i++) {
			this.region(list.get(i)).method_38128().forEach(entry -> all.add(entry.getSecond()));
		}
		return all;
	}

	@Override
	public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
		class_6544.class_6553 point = sampler.method_40444(x, y, z);
		int count = Regions.getCount(RegionType.OVERWORLD);
		if (this.biomes != null && !Double.isNaN(point.getUniqueness()) && count > 1) {
			int index = (int) Math.round((count - 1) * Math.max(0.0, Math.min(1.0, point.getUniqueness())));
			if (index > 0) {
				return this.region(Regions.get(RegionType.OVERWORLD).get(index)).method_39530(point);
			}
		}
		return this.entries.method_39530(point);
	}

	private class_6547<class_6880<class_1959>> region(Region region) {
		return this.regions.computeIfAbsent(region, r -> {
			List<Pair<class_6544.class_4762, class_6880<class_1959>>> points = new ArrayList<>();
			r.addBiomes(this.biomes, pair -> points.add(Pair.of(pair.getFirst(), this.biomes.method_46747(pair.getSecond()))));
			return new class_6547<>(points);
		});
	}
}
