// Stand-in for Fabric API's FabricRegistryBuilder: creates a static registry and adds it to the root registry.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Lifecycle;
import net.minecraft.*;

public final class FabricRegistryBuilder<T, R extends class_2370<T>> {
	private final R registry;

	private FabricRegistryBuilder(R registry) {
		this.registry = registry;
	}

	public static <T> FabricRegistryBuilder<T, class_2370<T>> createSimple(class_5321<class_2378<T>> key) {
		return new FabricRegistryBuilder<>(new class_2370<>(key, Lifecycle.stable()));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public R buildAndRegister() {
		class_2378.method_10230((class_2378) class_7923.field_41167, this.registry.method_46765().method_29177(), this.registry);
		return this.registry;
	}
}
