/*
 * Forwards registry operations to a loader-specific class named after this package, the current
 * target from PlatformMethods and RegistryUtilImpl. Each call looks that class up again and
 * invokes a method by name. The implementation therefore needs one public static method per name
 * whose parameters accept the passed arguments.
 */
package telrero.reterraforged.platform;

import architectury_inject_ReTerraForged_common_5cd95db4878a466ab20d567f4c6481b2_1c72e6b2ed2df755862febcafdb009d12077ad187bf8799c2aac0d4e08c1fe0areterraforged0021devjar.PlatformMethods;
import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.*;

public final class RegistryUtil {
	private RegistryUtil() {
	}

	public static <T> void register(class_2378<T> registry, String id, T entry) {
		call("register", registry, id, entry);
	}

	@SuppressWarnings("unchecked")
	public static <T> class_2378<T> createRegistry(class_5321<class_2378<T>> key) {
		return (class_2378<T>) call("createRegistry", key);
	}

	public static <T> void createDataRegistry(class_5321<class_2378<T>> key, Codec<T> codec, boolean pSynchronized) {
		call("createDataRegistry", key, codec, pSynchronized);
	}

	@SuppressWarnings("unchecked")
	public static List<class_7655.class_7657<?>> getDynamicRegistriesWithDimensions() {
		// Copies the platform list into a mutable ArrayList before the entries of
		// class_7655.field_39969 are appended after the platform's registries.
		List<class_7655.class_7657<?>> registries = new ArrayList<>((List<class_7655.class_7657<?>>) call("getDynamicRegistries"));
		registries.addAll(class_7655.field_39969);
		return registries;
	}

	private static Object call(String name, Object... args) {
		try {
			Class<?> impl = Class.forName(RegistryUtil.class.getPackageName() + "." + PlatformMethods.getCurrentTarget() + ".RegistryUtilImpl");
			// The first public method with that name is invoked with a null receiver, so it must
			// be static. findFirst throws NoSuchElementException when no method matches, and that
			// exception passes through the catch below.
			return Arrays.stream(impl.getMethods()).filter(method -> method.getName().equals(name)).findFirst().orElseThrow().invoke(null, args);
		} catch (ReflectiveOperationException e) {
			// Covers a missing class, a failed invoke and any exception thrown inside the
			// implementation, which arrives wrapped as an InvocationTargetException.
			throw new IllegalStateException("no platform registry method " + name, e);
		}
	}
}
