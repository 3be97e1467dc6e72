/*
 * Pairs a tile size with a batch count. The default uses tile size 3 and one batch per available
 * processor, with a minimum of 1.
 */
package telrero.reterraforged.config;

public record PerformanceConfig(int tileSize, int batchCount) {
	public static PerformanceConfig makeDefault() {
		return new PerformanceConfig(3, Math.max(1, Runtime.getRuntime().availableProcessors()));
	}
}
