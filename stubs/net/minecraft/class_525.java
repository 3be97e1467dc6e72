// Stand-in for Minecraft's CreateWorldScreen (class_525) with the mod's hooks (mixins in the real mod): the default preset, the mod's world type, the Customize button.
package net.minecraft;

import java.nio.file.*;
import java.util.Random;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.data.worldgen.preset.settings.Presets;

public class class_525 extends class_437 {
	private final class_8100 field_42172;
	private boolean worldTab;

	private class_525(class_8100 worldCreator) {
		super(class_2561.method_43471("selectWorld.create"));
		this.field_42172 = worldCreator;
	}

	public static void method_31130(class_310 client, class_437 parent) {
		// The parent screen is dropped here; Minecraft keeps it to return to on cancel.
		client.method_1507(new class_525(new class_8100(class_7193.builtin().method_41866(registries -> Presets.makeDefault().buildPatch(registries)))));
	}

	public class_8100 method_48657() {
		return this.field_42172;
	}

	@Override
	protected void method_25426() {
		int x = this.field_22789 / 2;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("createWorld.tab.world.title"), b -> {
			this.worldTab = true;
			this.method_41843();
		}).method_46434(x - 50, 4, 100, 20).method_46431());
		if (this.worldTab) {
			this.method_37063(class_4185.method_46430(class_2561.method_43471("selectWorld.customizeType"), b -> this.field_22787.method_1507(new PresetConfigScreen(this)))
					.method_46434(x + 5, 40, 150, 20).method_46431());
		}
		this.method_37063(class_4185.method_46430(class_2561.method_43471("selectWorld.create"), b -> this.method_2736()).method_46434(x - 155, this.field_22790 - 28, 150, 20).method_46431());
	}

	private void method_2736() {
		Path saves = this.field_22787.field_1697.toPath().resolve("saves");
		String name = this.field_42172.method_48715();
		for (int i = 1; Files.exists(saves.resolve(name)); i++) {
			name = this.field_42172.method_48715() + " (" + i + ")";
		}
		// The seed is always a fresh random value here, where Minecraft takes it from the seed
		// field.
		this.field_22787.method_41735().method_41889(name, this.field_42172.method_48728().method_45689(), RTFCommon.location("reterraforged"), new Random().nextLong());
	}
}
