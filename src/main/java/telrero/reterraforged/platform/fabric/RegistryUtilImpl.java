/*
 * Fabric-side registry helpers: entries are added under ids built by RTFCommon.location, new
 * simple registries are built and registered through FabricRegistryBuilder, and data-driven
 * registries are declared through Fabric's DynamicRegistries.
 */
package telrero.reterraforged.platform.fabric;

import com.mojang.serialization.Codec;

import java.util.List;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7655;

import telrero.reterraforged.RTFCommon;

public class RegistryUtilImpl {

	public static <T> void register(class_2378<T> registry, String id, T entry) {
		class_2378.method_10230(registry, RTFCommon.location(id), entry);
	}
	
	public static <T> class_2378<T> createRegistry(class_5321<class_2378<T>> key) {
		return FabricRegistryBuilder.createSimple(key).buildAndRegister();
	}
	
	public static <T> void createDataRegistry(class_5321<class_2378<T>> key, Codec<T> codec, boolean pSynchronized) {
		// With pSynchronized set, registerSynced also sends the registry's contents to clients;
		// otherwise it is registered without syncing.
		if(pSynchronized) {
			DynamicRegistries.registerSynced(key, codec);
		} else {
			DynamicRegistries.register(key, codec);
		}
	}
	
	public static List<class_7655.class_7657<?>> getDynamicRegistries() {
		return DynamicRegistries.getDynamicRegistries();
	}
}
