/*
 * Cycles through a fixed list of values on each press, reports the new value to onChange, and
 * relabels itself as "key: value".
 */
package telrero.reterraforged.client.gui.widget;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.*;

public class ValueButton<T> extends class_4264 {
	private final String key;
	private final List<T> values;
	private final Consumer<T> onChange;
	private int index;

	public ValueButton(int width, String key, List<T> values, T value, Consumer<T> onChange) {
		super(0, 0, width, 20, class_2561.method_43473());
		this.key = key;
		this.values = values;
		this.onChange = onChange;
		// A starting value that is not in the list puts the index at 0, while the first label
		// still shows the value that was passed in.
		this.index = Math.max(0, values.indexOf(value));
		this.method_25355(Slider.label(key, String.valueOf(value)));
	}

	public T getValue() {
		return this.values.get(this.index);
	}

	@Override
	public void method_25306() {
		// Wraps from the last value back to the first; an empty list would make the modulo fail.
		this.index = (this.index + 1) % this.values.size();
		this.onChange.accept(this.getValue());
		this.method_25355(Slider.label(this.key, String.valueOf(this.getValue())));
	}
}
