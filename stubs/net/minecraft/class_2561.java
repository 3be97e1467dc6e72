// Stand-in for Minecraft's Text (class_2561): literal or translatable content plus appended text.
package net.minecraft;

public interface class_2561 {
	class_7417 method_10851();

	String getString();

	static class_5250 method_43470(String string) {
		return new class_5250(() -> string);
	}

	static class_5250 method_43473() {
		return method_43470("");
	}

	static class_5250 method_43471(String key) {
		return method_43469(key);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(new class_2588(key, args));
	}
}
