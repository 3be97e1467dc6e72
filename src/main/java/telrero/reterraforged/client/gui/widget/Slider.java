/*
 * A slider whose bounds and value come from suppliers read on each use, so its bounds can follow
 * other live values. Moving it writes a rounded, clamped value through setter; its label shows the
 * key and the getter's value.
 */
package telrero.reterraforged.client.gui.widget;

import java.util.Locale;
import java.util.function.*;
import net.minecraft.*;

public class Slider extends class_357 {
	private final String key;
	private final DoubleSupplier min, max, getter;
	private final int step;
	private final DoubleConsumer setter;

	public Slider(int width, String key, DoubleSupplier min, DoubleSupplier max, int step, DoubleSupplier getter, DoubleConsumer setter) {
		super(0, 0, width, 20, class_2561.method_43473(), 0);
		this.key = key;
		this.min = min;
		this.max = max;
		this.step = step;
		this.getter = getter;
		this.setter = setter;
		// Sets the initial handle position and label from the getter.
		this.method_25346();
	}

	public double getValue() {
		return this.getter.getAsDouble();
	}

	@Override
	protected void method_25344() {
		double lo = this.min.getAsDouble(), hi = this.max.getAsDouble();
		// Maps the handle fraction, 0 to 1, onto lo..hi.
		double value = lo + this.field_22753 * (hi - lo);
		// A positive step rounds to a multiple of the step: with step 5, 12.6 becomes 15. Step 0
		// rounds to three decimals. The result is then clamped to lo..hi.
		value = this.step > 0 ? Math.round(value / this.step) * this.step : Math.round(value * 1000) / 1000.0D;
		this.setter.accept(Math.max(lo, Math.min(hi, value)));
	}

	@Override
	protected void method_25346() {
		double lo = this.min.getAsDouble(), hi = this.max.getAsDouble(), value = this.getValue();
		// An empty or inverted range puts the handle at 0 instead of dividing by zero or a
		// negative span.
		this.field_22753 = hi > lo ? (value - lo) / (hi - lo) : 0;
		// Integer sliders show a whole number. Others show three decimals with Locale.ROOT, so the
		// decimal separator does not depend on the user's locale.
		this.method_25355(label(this.key, this.step > 0 ? Long.toString(Math.round(value)) : String.format(Locale.ROOT, "%.3f", value)));
	}

	static class_2561 label(String key, String value) {
		return class_2561.method_43471(key).method_27693(": " + value);
	}
}
