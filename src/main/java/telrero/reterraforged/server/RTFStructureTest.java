/*
 * Walks a fixed list of structure targets and asks the chunk generator, via method_12103, for a
 * position of each within that target's ring count around the level's spawn. Each hit goes to
 * check together with the target's Check kind. check loads the start chunk to read the structure
 * start and samples the RTF terrain cell at the start's centre. For SURFACE and VILLAGE targets it
 * then fully loads the surrounding chunks before probing piece corners and, for villages, surface
 * columns. run gathers the failure strings check returns, adds failures for required targets not
 * found and for finding no village, and returns a logged PASS/FAIL summary.
 */
package telrero.reterraforged.server;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.RTFRandomState;
import telrero.reterraforged.world.worldgen.cell.Cell;

/**
 * Locates the listed structures nearest spawn and checks the starts the world generated: villages and surface
 * structures must not start on mountain terrain, their pieces must be neither floating nor buried, and villages
 * must have paths.
 */
public final class RTFStructureTest {
	/**
	 * Default ring count used as the search radius; it is also the figure quoted in the no-village
	 * failure, which matches because every village target uses this default.
	 */
	private static final int RADIUS = 3;

	/**
	 * When required is set, a target that isn't found is a failure rather than only being listed
	 * as not near; rings is the radius handed to method_12103.
	 */
	private record Target(class_5321<class_3195> key, Check check, boolean required, int rings) {
		Target(class_5321<class_3195> key, Check check, boolean required) {
			this(key, check, required, RADIUS);
		}
	}

	/**
	 * Order only affects the order of log lines and of the missing and failure lists; three
	 * targets are required.
	 */
	private static final List<Target> TARGETS = List.of(
		new Target(class_7058.field_37187, Check.VILLAGE, false),
		new Target(class_7058.field_37188, Check.VILLAGE, false),
		new Target(class_7058.field_37189, Check.VILLAGE, false),
		new Target(class_7058.field_37190, Check.VILLAGE, false),
		new Target(class_7058.field_37191, Check.VILLAGE, false),
		new Target(class_7058.field_37168, Check.SURFACE, false),
		new Target(class_7058.field_37173, Check.OTHER, false),
		new Target(class_7058.field_37172, Check.SURFACE, false),
		new Target(class_7058.field_37177, Check.OTHER, false),
		new Target(class_7058.field_37174, Check.OTHER, false),
		new Target(class_7058.field_37171, Check.SURFACE, false),
		new Target(class_7058.field_37179, Check.OTHER, false),
		new Target(class_7058.field_37175, Check.OTHER, false),
		new Target(class_7058.field_37176, Check.OTHER, false),
		new Target(class_7058.field_37180, Check.OTHER, false),
		new Target(class_7058.field_37181, Check.OTHER, false),
		new Target(class_7058.field_37192, Check.OTHER, true),
		new Target(class_7058.field_37165, Check.OTHER, false),
		new Target(class_7058.field_37166, Check.OTHER, false),
		new Target(class_7058.field_37185, Check.OTHER, false, 30),
		new Target(class_7058.field_43326, Check.OTHER, false),
		new Target(class_7058.field_37169, Check.OTHER, true, 40),
		new Target(class_7058.field_37170, Check.OTHER, false, 40),
		new Target(class_7058.field_37178, Check.OTHER, true),
		new Target(class_7058.field_38428, Check.OTHER, false),
		new Target(class_7058.field_47411, Check.OTHER, false));
	
	private RTFStructureTest() {
	}

	/**
	 * Reports through the returned string rather than by throwing; found counts targets that got a
	 * position, and missing collects both absent registry keys and targets with no result.
	 */
	public static String run(MinecraftServer server) {
		class_3218 level = server.method_30002();
		class_2338 spawn = level.method_43126();
		List<String> failures = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		int found = 0;
		int villages = 0;
		long start = System.nanoTime();
		for (Target target : TARGETS) {
			String name = target.key().method_29177().method_12832();
			// An empty holder means the key is absent from the registry, which is listed as
			// missing but never counted as a failure, even for required targets.
			Optional<class_6880.class_6883<class_3195>> holder = level.method_30349().method_30530(class_7924.field_41246).method_46746(target.key());
			if (holder.isEmpty()) {
				missing.add(name);
				continue;
			}
			// The search covers only this one structure holder; a null result means nothing within
			// target.rings() placement rings of spawn.
			Pair<class_2338, class_6880<class_3195>> result = level.method_14178().method_12129().method_12103(level, class_6885.method_40246(holder.get()),
				spawn, target.rings(), false);
			if (result == null) {
				missing.add(name);
				if (target.required()) {
					failures.add(name + " not found within " + target.rings() + " placement rings");
				}
				RTFCommon.LOGGER.info("[RTF structures] {}: none within {} placement rings", name, target.rings());
				continue;
			}
			found += 1;
			// check returns null on a pass or one failure line otherwise.
			String problem = check(level, holder.get().comp_349(), result.getFirst(), target, name);
			// Counts village targets that were located, whether or not their check passed.
			if (target.check() == Check.VILLAGE) {
				villages += 1;
			}
			if (problem != null) {
				failures.add(problem);
			}
		}
		// The run needs at least one located village target, no matter which village kinds are
		// missing.
		if (villages == 0) {
			failures.add("no village within " + RADIUS + " placement rings");
		}
		// Elapsed time uses integer division, so a 2.9 s run shows 2 s; the failure list is only
		// appended when it is not empty.
		String summary = String.format("[RTF structures] %s: %d of %d structures found in %d s, not near: %s%s",
			failures.isEmpty() ? "PASS" : "FAIL " + failures.size(),
			found,
			TARGETS.size(),
			(System.nanoTime() - start) / 1000000000L,
			missing,
			failures.isEmpty() ? "" : "; " + failures);
		RTFCommon.LOGGER.info(summary);
		return summary;
	}

	/**
	 * Used by the village path scan, which tests both the surface block and the block below it.
	 */
	private static boolean isStreet(class_2680 state) {
		return state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10467);
	}

	private static String check(class_3218 level, class_3195 structure, class_2338 pos, Target target, String name) {
		// Shifting right by 4 turns block coordinates into chunk coordinates and floors negatives
		// too (-1 gives chunk -1); only this chunk is loaded here, at class_2806.field_16423.
		class_2791 startChunk = level.method_8402(pos.method_10263() >> 4, pos.method_10260() >> 4, class_2806.field_16423, true);
		class_3449 start = startChunk.method_12181(structure);
		// A missing start, or one for which method_16657 is false, is a failure even for targets
		// that aren't required.
		if (start == null || !start.method_16657()) {
			return name + " at " + pos.method_10263() + ", " + pos.method_10260() + " has no start";
		}
		class_3341 box = start.method_14969();
		String terrain = "?";
		// Without an RTFRandomState that has a generator context, terrain stays "?" and the
		// mountain rule is skipped, so only the piece checks apply.
		if (level.method_14178().method_41248() instanceof RTFRandomState random && random.generatorContext() != null) {
			Cell cell = new Cell();
			// The cell is reset and sampled once at the centre of the whole start box, so a single
			// terrain value stands for the entire structure.
			random.generatorContext().lookup.applyCell(cell.reset(), box.method_22874().method_10263(), box.method_22874().method_10260(), false);
			terrain = cell.terrain.getName();
			if (target.check() != Check.OTHER && cell.terrain.isMountain()) {
				return name + " at " + box.method_22874().method_10263() + ", " + box.method_22874().method_10260()
					+ " starts on " + terrain;
			}
		}
		// OTHER targets stop here after logging, so they never trigger the chunk loads below and
		// can only fail for a missing start.
		if (target.check() == Check.OTHER) {
			RTFCommon.LOGGER.info("[RTF structures] {} at {} {} {}: {} pieces, terrain {}", name,
				box.method_22874().method_10263(), box.method_35416(), box.method_22874().method_10260(),
				start.method_14963().size(), terrain);
			return null;
		}
		// fully generate the chunks around the structure so the column checks see finished terrain
		for (int cx = (box.method_35415() >> 4) - 1; cx <= (box.method_35418() >> 4) + 1; cx++) {
			for (int cz = (box.method_35417() >> 4) - 1; cz <= (box.method_35420() >> 4) + 1; cz++) {
				level.method_8402(cx, cz, class_2806.field_12803, true);
			}
		}
		int floating = 0;
		int buried = 0;
		List<class_3443> pieces = start.method_14963();
		for (class_3443 piece : pieces) {
			class_3341 pieceBox = piece.method_14935();
			int air = 0;
			int covered = 0;
			// Probe columns sit one block inside each corner of the piece's horizontal box.
			int[][] points = {
				{pieceBox.method_35415() + 1, pieceBox.method_35417() + 1},
				{pieceBox.method_35418() - 1, pieceBox.method_35417() + 1},
				{pieceBox.method_35415() + 1, pieceBox.method_35420() - 1},
				{pieceBox.method_35418() - 1, pieceBox.method_35420() - 1}
			};
			for (int[] p : points) {
				int gap = 0;
				// Counts consecutive air blocks directly below the piece's bottom, stopping at 5;
				// a corner counts as hanging once at least four are air.
				while (gap < 5 && level.method_8320(new class_2338(p[0], pieceBox.method_35416() - 1 - gap, p[1])).method_26215()) {
					gap += 1;
				}
				if (gap >= 4) {
					air += 1;
				}
				class_2680 above = level.method_8320(new class_2338(p[0], pieceBox.method_35419() + 3, p[1]));
				// ground three blocks above the piece's top means this corner is covered
				if (above.method_26164(class_3481.field_29822) || above.method_26164(class_3481.field_25806) || above.method_26164(class_3481.field_15466)
					|| above.method_27852(class_2246.field_10255)) {
					covered += 1;
				}
			}
			// A piece floats only when at least three of its four corners hang and its bottom is
			// no more than one block above the start box's bottom, so raised pieces are never
			// flagged.
			if (air >= 3 && pieceBox.method_35416() <= box.method_35416() + 1) {
				floating += 1;
			}
			// Buried needs three of the four corners covered, with no height condition.
			if (covered >= 3) {
				buried += 1;
			}
		}
		int paths = 0;
		if (target.check() == Check.VILLAGE) {
			// Scans every column of the start box, not just the pieces, using the
			// class_2902.class_2903.field_13202 heightmap minus one.
			for (int x = box.method_35415(); x <= box.method_35418(); x++) {
				for (int z = box.method_35417(); z <= box.method_35420(); z++) {
					int y = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
					if (isStreet(level.method_8320(new class_2338(x, y, z))) || isStreet(level.method_8320(new class_2338(x, y - 1, z)))) {
						paths += 1;
					}
				}
			}
		}
		RTFCommon.LOGGER.info("[RTF structures] {} at {} {} {}: {} pieces, {} floating, {} buried{}, terrain {}",
			name, box.method_22874().method_10263(), box.method_35416(), box.method_22874().method_10260(), pieces.size(),
			floating, buried, target.check() == Check.VILLAGE ? ", " + paths + " path blocks" : "", terrain);
		// Up to a fifth of the pieces may float or be buried, with at least one always allowed: 12
		// pieces allow 2, while 4 pieces allow 1, so 2 floating out of 4 fails.
		int limit = Math.max(1, pieces.size() / 5);
		// Floating is tested before buried and paths, so only the first rule broken is reported.
		if (floating > limit) {
			return name + " at " + box.method_22874().method_10263() + ", " + box.method_22874().method_10260()
				+ ": " + floating + " of " + pieces.size() + " pieces float";
		}
		if (buried > limit) {
			return name + " at " + box.method_22874().method_10263() + ", " + box.method_22874().method_10260()
				+ ": " + buried + " of " + pieces.size() + " pieces are buried";
		}
		// A single path block anywhere in the box is enough.
		if (target.check() == Check.VILLAGE && paths == 0) {
			return name + " at " + box.method_22874().method_10263() + ", " + box.method_22874().method_10260()
				+ " has no paths";
		}
		return null;
	}

	private enum Check {
		SURFACE,
		VILLAGE,
		OTHER
	}
}
