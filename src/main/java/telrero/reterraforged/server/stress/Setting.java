/*
 * Describes one preset value that can be varied by name, with its bounds, extreme values, a parser
 * from text, and a setter that writes it into a Preset.
 */
package telrero.reterraforged.server.stress;

import java.util.List;
import java.util.function.*;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;

public record Setting<T>(String name, T min, T max, List<T> extremes, Function<String, T> parser, BiConsumer<Preset, T> setter) {
	@SuppressWarnings("unchecked")
	public void set(Preset preset, Object value) {
		// The cast is unchecked, so a value of the wrong type only fails once the setter uses it.
		this.setter.accept(preset, (T) value);
	}
}
