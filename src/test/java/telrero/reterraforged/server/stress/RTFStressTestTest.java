/*
 * Checks that RTFStressTest.makePreset turns a comma-separated list of path=value settings into a
 * Preset. Each named field, including an enum, a float and a structure entry picked by the key in
 * brackets, must take its value. An unknown path, or a value that does not parse, must throw
 * IllegalArgumentException whose message names the path.
 */
package telrero.reterraforged.server.stress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import net.minecraft.class_7057;
import org.junit.jupiter.api.Test;
import telrero.reterraforged.data.worldgen.preset.settings.*;

class RTFStressTestTest {
	@Test
	void specSetsItsValuesAndRefusesUnknownNames() {
		// The spec has a space after one comma and none after the others, and gives the enum in
		// lower case; all of it must still parse, as the asserts below require.
		Preset preset = RTFStressTest.makePreset("world().continent.continentScale=3000, miscellaneous().strataDecorator=false,"
			+ "world().continent.continentType=single,rivers().lakes.chance=0.5,structures().entries[minecraft:villages].spacing=20");
		assertEquals(3000, preset.world().continent.continentScale);
		assertFalse(preset.miscellaneous().strataDecorator);
		assertEquals(ContinentType.SINGLE, preset.world().continent.continentType);
		assertEquals(0.5F, preset.rivers().lakes.chance);
		assertEquals(20, preset.structures().entries.get(class_7057.field_37146).spacing);

		IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> RTFStressTest.makePreset("world().nope=1"));
		assertTrue(unknown.getMessage().contains("world().nope"));
		IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> RTFStressTest.makePreset("miscellaneous().strataDecorator=maybe"));
		assertTrue(bad.getMessage().contains("miscellaneous().strataDecorator"));
	}
}
