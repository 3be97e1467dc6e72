package telrero.reterraforged.data.worldgen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import java.nio.file.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.*;
import telrero.reterraforged.registries.RTFRegistries;

class PresetExportTest {
	@Test
	void exportWithErosionOffHoldsNoErosionFeatureAndReplacesTheOlderFile(@TempDir Path dir) throws Exception {
		if (class_7923.field_41160.method_10223(RTFCommon.location("cell")).isEmpty()) {
			RTFRegistries.register();
		}
		class_7225.class_7874 registries = class_7887.method_46817();
		Path zip = dir.resolve("preset.zip");
		PresetExport.toZip(Presets.makeDefault(), "Default", registries, zip);
		try (FileSystem fs = FileSystems.newFileSystem(zip)) {
			assertTrue(Files.exists(fs.getPath("data/reterraforged/worldgen/placed_feature/erode.json")));
		}
		Preset noErosion = Presets.makeDefault();
		noErosion.miscellaneous().erosionDecorator = false;
		PresetExport.toZip(noErosion, "No erosion", registries, zip);
		try (FileSystem fs = FileSystems.newFileSystem(zip)) {
			assertFalse(Files.exists(fs.getPath("data/reterraforged/worldgen/placed_feature/erode.json")));
			assertFalse(Files.exists(fs.getPath("data/reterraforged/worldgen/configured_feature/erode.json")));
			assertTrue(Files.readString(fs.getPath("data/reterraforged/reterraforged/worldgen/preset/preset.json")).replace(" ", "").contains("\"erosionDecorator\":false"));
			assertTrue(Files.readString(fs.getPath("pack.mcmeta")).contains("No erosion"));
		}
	}
}
