/*
 * Keeps weak references to registered maps, so clear can empty every cache that is still alive
 * without keeping any of them reachable.
 */
package telrero.reterraforged.concurrent.cache;

import java.lang.ref.WeakReference;
import java.util.*;

public final class CacheManager {
	private static final List<WeakReference<Map<?, ?>>> CACHES = new ArrayList<>();

	private CacheManager() {
	}

	public static synchronized void register(Map<?, ?> cache) {
		CACHES.add(new WeakReference<>(cache));
	}

	public static synchronized void clear() {
		// References whose maps have been collected are dropped first, so the list does not grow
		// without limit.
		CACHES.removeIf(ref -> ref.get() == null);
		for (WeakReference<Map<?, ?>> ref : CACHES) {
			Map<?, ?> cache = ref.get();
			if (cache != null) {
				// Holds each map's own lock while clearing it; other code that synchronizes on the
				// same map will not see a half-cleared cache.
				synchronized (cache) {
					cache.clear();
				}
			}
		}
	}
}
