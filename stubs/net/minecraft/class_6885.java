// Stand-in for Minecraft's RegistryEntryList (class_6885): a list of entries, direct or named by a tag.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public abstract class class_6885<T> implements Iterable<class_6880<T>> {
	final List<class_6880<T>> entries;
	private final Set<class_6880<T>> set;

	class_6885(List<class_6880<T>> entries) {
		this.entries = entries;
		this.set = new HashSet<>(entries);
	}

	@SafeVarargs
	public static <T> class_6886<T> method_40246(class_6880<T>... entries) {
		return new class_6886<>(List.of(entries));
	}

	public static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
		return new class_6886<>(List.copyOf(entries));
	}

	public Stream<class_6880<T>> method_40239() {
		return this.entries.stream();
	}

	public boolean method_40241(class_6880<T> entry) {
		return this.set.contains(entry);
	}

	public Iterator<class_6880<T>> iterator() {
		return this.entries.iterator();
	}

	public static final class class_6886<T> extends class_6885<T> {
		class_6886(List<class_6880<T>> entries) {
			super(entries);
		}
	}

	public static final class class_6888<T> extends class_6885<T> {
		final class_6862<T> tag;

		class_6888(class_6862<T> tag, List<class_6880<T>> entries) {
			super(entries);
			this.tag = tag;
		}
	}
}
