// Stand-in for Minecraft's RegistryOps (class_6903): dynamic ops that carry a registry lookup.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.Optional;

public class class_6903<T> extends ForwardingDynamicOps<T> {
	private final class_7871.class_7872 lookup;

	class_6903(DynamicOps<T> delegate, class_7871.class_7872 lookup) {
		super(delegate);
		this.lookup = lookup;
	}

	public <E> Optional<? extends class_7871<E>> method_46634(class_5321<? extends class_2378<? extends E>> registry) {
		return this.lookup.method_46759(registry);
	}
}
