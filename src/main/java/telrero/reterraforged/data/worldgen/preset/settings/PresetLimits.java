/*
 * Pulls preset values back into the ranges the preset screen allows. clamp builds a fresh default
 * preset and runs each Limit in PresetLimitTable.LIMITS through fix. fix reads the value with the
 * limit's getter, asks fixed for a corrected value, and writes it back with the setter only when a
 * correction exists. clamp then bounds each structure entry's spacing and separation. Every change
 * is collected as text and logged in one warning, and the same Preset object is changed in place
 * and returned.
 */
package telrero.reterraforged.data.worldgen.preset.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import telrero.reterraforged.RTFCommon;

public final class PresetLimits {

    /**
     * Float limits are built with step 0. For int limits, a step above 1 also snaps the value to a
     * multiple of that step.
     */
    public record Limit<T extends Number>(String name, T min, T max, int step, Function<Preset, T> getter, BiConsumer<Preset, T> setter) {
    	static Limit<Float> ofFloat(String name, float min, float max, Function<Preset, Float> getter, BiConsumer<Preset, Float> setter) {
    		return new Limit<>(name, min, max, 0, getter, setter);
    	}
    	
    	static Limit<Integer> ofInt(String name, int min, int max, int step, Function<Preset, Integer> getter, BiConsumer<Preset, Integer> setter) {
			return new Limit<>(name, min, max, step, getter, setter);
		}
		
        // returns the corrected value, or null if the value is already within range
        private T fixed(T value, Preset defaults) {
        	if (value instanceof Float floatValue) {
    			// A NaN float is replaced by the default preset's value for this limit. Any other
    			// float is clamped into [min, max].
    			float fixed = (Float.isNaN(floatValue)) ? this.getter.apply(defaults).floatValue() : Math.max(this.min.floatValue(), Math.min(this.max.floatValue(), floatValue));
    			return (fixed == floatValue) ? null : this.cast(fixed);
    		} else {
    			int intValue = (Integer)value;
    			int min = this.min.intValue();
    			int max = this.max.intValue();
    			int fixed =  Math.max(min, Math.min(max, intValue));
    			if (this.step > 1) {
    				// Example with min 0, max 100, step 8: a value of 13 gives 13 / 8 = 1.625,
    				// which rounds to 2, so the result is 16. A value of 100 gives 12.5, which
    				// rounds to 13, giving 104, and the outer clamp brings it back to 100.
    				fixed = Math.max(min, Math.min(max, Math.round(((float) fixed / this.step)) * this.step));
    			}
    			return (fixed == intValue) ? null : this.cast(fixed);
    		}
        }
        
        @SuppressWarnings("unchecked")
    	private T cast(Number value) {
    		return (T)value;
    	}
    }

    private PresetLimits() {
    }

    public static Preset clamp(Preset values) {
        // The defaults are read only as the fallback for NaN floats.
        Preset defaults = Presets.makeDefault();
        List<String> changed = new ArrayList<>();

        for (Limit<?> limit : PresetLimitTable.LIMITS) {
            fix(limit, values, defaults, changed);
        }
        
        // keep spacing positive and separation below spacing
        values.structures().entries.forEach((key, entry) -> {
            // Spacing is kept within 1..1000 and separation within 0..spacing-1. For example,
            // spacing 0 with separation 5 becomes spacing 1 with separation 0.
            int spacing = Math.max(1, Math.min(1000, entry.spacing));
            int separation = Math.max(0, Math.min(spacing - 1, entry.separation));
            if (spacing != entry.spacing || separation != entry.separation) {
                changed.add("structure " + key + " spacing " + entry.spacing + " separation " + entry.separation + " -> " + spacing + " " + separation);
                entry.spacing = spacing;
                entry.separation = separation;
            }
        });
        
        if (!changed.isEmpty()) {
            RTFCommon.LOGGER.warn("[ReTerraForged] preset values outside the preset screen's ranges were changed: {}", changed);
        }
        
        return values;
    }
    
    private static <T extends Number> void fix(Limit<T> limit, Preset values, Preset defaults, List<String> changed) {
    	T value = limit.getter().apply(values);
    	T fixed = limit.fixed(value, defaults);
		
		// A null result means the value was already in range, so nothing is written back or
		// recorded.
		if (fixed != null) {
			limit.setter().accept(values, fixed);
            changed.add(limit.name() + " " + value + " -> " + fixed);
		}
    }
}
