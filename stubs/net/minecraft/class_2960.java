// Stand-in for Minecraft's Identifier (class_2960): a namespaced id "namespace:path".
package net.minecraft;

import com.mojang.serialization.*;

public record class_2960(String namespace, String path) {
	public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::method_29186, class_2960::toString);

	public class_2960 {
		// Empty parts fail here with IllegalArgumentException, while Minecraft allows empty parts
		// and throws InvalidIdentifierException.
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
		}
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60654(String id) {
		int i = id.indexOf(':');
		return i < 0 ? new class_2960("minecraft", id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
	}

	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	public static DataResult<class_2960> method_29186(String id) {
		try {
			return DataResult.success(method_60654(id));
		} catch (IllegalArgumentException e) {
			return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
		}
	}

	public String method_12836() {
		return this.namespace;
	}

	public String method_12832() {
		return this.path;
	}

	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
