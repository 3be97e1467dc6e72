/*
 * Fabric server entry point: it creates the mod's registries at initialization and hooks command
 * registration so that RTFSelfTest adds its commands to the dispatcher.
 */
package telrero.reterraforged.platform.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.server.RTFSelfTest;

public class RTFFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		RTFRegistries.register();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> RTFSelfTest.register(dispatcher));
	}
}
