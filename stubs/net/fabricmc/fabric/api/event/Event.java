// Stand-in for Fabric API's Event: listeners plus an invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(this.listeners);
	}

	public T invoker() {
		return this.invoker;
	}

	/**
	 * A null listener is accepted here; Fabric API rejects it.
	 */
	public void register(T listener) {
		this.listeners.add(listener);
	}
}
