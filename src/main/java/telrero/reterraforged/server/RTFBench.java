package telrero.reterraforged.server;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_2806;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * Performance benchmark for world generation.
 *
 * <p>Generates a small warm-up square of chunks, then a measured square of {@code size x size}
 * chunks in the overworld, and logs the throughput. The whole run is offloaded to its own
 * daemon thread so the caller is not blocked.
 */
public final class RTFBench {
	
	private static final int ORIGIN = 3000;
	
	private RTFBench() {
	}

	public static String start(MinecraftServer server, int size) {
		class_3218 level = server.method_30002();
		// Detects whether the overworld uses this mod's random state with a live generator
		// context, so the log labels the run correctly.
		boolean rtf = level.method_14178().method_41248() instanceof RTFRandomState state && state.generatorContext() != null;
		Thread thread = new Thread(() -> {
			// The warm-up square sits 64 chunks below the origin and spans 6, so it never overlaps
			// the measured square.
			generate(level, ORIGIN - 64, ORIGIN - 64, 6);
			RTFCommon.LOGGER.info("[RTF bench] warmed up, measuring");
			Runtime runtime = Runtime.getRuntime();
			long start = System.nanoTime();
			generate(level, ORIGIN, ORIGIN, size);
			double seconds = (System.nanoTime() - start) / 1_000_000_000D;
			int chunks = size * size;
			// Shift by 20 converts bytes to whole megabytes.
			long heap = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
			RTFCommon.LOGGER.info(String.format(Locale.ROOT,
					"[RTF bench] %s: %d chunks in %.1f s, %.1f chunks/s, %.1f ms per chunk, heap in use %d MB of %d MB, %d cores",
					rtf ? "ReTerraForged" : "vanilla", chunks, seconds, chunks / seconds, seconds * 1000D / chunks,
					heap, runtime.maxMemory() >> 20, runtime.availableProcessors()));
		}, "RTF bench");
		thread.setDaemon(true);
		thread.start();
		return "[RTF] bench started: " + size + " x " + size + " chunks (" + (rtf ? "ReTerraForged" : "vanilla") + ")";
	}

	// Generates a size x size square of chunks to full status, one worker thread per core.
	private static void generate(class_3218 level, int minX, int minZ, int size) {
		int threads = Runtime.getRuntime().availableProcessors();
		AtomicInteger next = new AtomicInteger();
		Thread[] workers = new Thread[threads];
		for (int t = 0; t < threads; t++) {
			workers[t] = new Thread(() -> {
				// Workers claim indices from a shared counter, so each chunk is generated exactly
				// once; index 7 with size 5 maps to offset (1, 2).
				for (int index = next.getAndIncrement(); index < size * size; index = next.getAndIncrement()) {
					level.method_8402(minX + index / size, minZ + index % size, class_2806.field_12803, true);
				}
			}, "RTF bench " + t);
			workers[t].setDaemon(true);
			workers[t].start();
		}
		for (Thread worker : workers) {
			try {
				worker.join();
			} catch (InterruptedException interrupted) {
				// Restores the interrupt flag and stops waiting; remaining workers are daemons and
				// keep running.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
