/*
 * Fabric client entry point that runs RTFClientTest.tick at the end of every client tick.
 */
package telrero.reterraforged.platform.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import telrero.reterraforged.client.RTFClientTest;

public class RTFFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(RTFClientTest::tick);
	}
}
