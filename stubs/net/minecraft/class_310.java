// Stand-in for Minecraft's MinecraftClient (class_310): options, the current screen, the integrated server and the tick loop.
package net.minecraft;

import java.io.File;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	public final class_315 field_1690 = new class_315();
	public final File field_1697;
	private final class_276 field_1689 = new class_276(854, 480);
	public class_437 field_1755;
	public class_746 field_1724;
	MinecraftServer field_1766;
	private volatile boolean field_1698 = true;

	public class_310(File runDirectory) {
		this.field_1697 = runDirectory;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.field_1689.field_1482 / 2, this.field_1689.field_1481 / 2);
		}
	}

	public MinecraftServer method_1576() {
		return this.field_1766;
	}

	public class_276 method_1522() {
		return this.field_1689;
	}

	public class_7196 method_41735() {
		return new class_7196(this);
	}

	public void method_1592() {
		this.field_1698 = false;
	}

	public void method_1514() {
		// Each pass only fires the end-of-tick event and renders the screen, with no timing, world
		// tick or input, unlike Minecraft's frame loop.
		while (this.field_1698) {
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
			if (this.field_1755 != null) {
				this.field_1755.method_25394(new class_332(), -1, -1, 1.0F);
			}
		}
		if (this.field_1766 != null) {
			this.field_1766.method_3747(true);
		}
	}

	void joinWorld(MinecraftServer server, UUID player) {
		this.field_1766 = server;
		this.field_1724 = new class_746(player);
		this.method_1507(null);
	}
}
