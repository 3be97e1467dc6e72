// Stand-in for Minecraft's CyclingButtonWidget (class_5676): a button stepping through a list of values, labelled "option: value".
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
	private final class_2561 field_27963;
	private final List<T> values;
	private final Function<T, class_2561> field_27967;
	private final class_5678<T> field_27969;
	private int field_27964;

	class_5676(int x, int y, int width, int height, class_2561 optionText, int index, List<T> values, Function<T, class_2561> valueToText, class_5678<T> callback) {
		super(x, y, width, height, optionText);
		this.field_27963 = optionText;
		this.field_27964 = index;
		this.values = values;
		this.field_27967 = valueToText;
		this.field_27969 = callback;
		this.method_32609();
	}

	public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
		return new class_5677<>(valueToText);
	}

	@Override
	public void method_25306() {
		// Always steps forward; Minecraft's button steps backward while shift is held.
		this.field_27964 = (this.field_27964 + 1) % this.values.size();
		this.method_32609();
		this.field_27969.onValueChange(this, this.method_32603());
	}

	public T method_32603() {
		return this.values.get(this.field_27964);
	}

	private void method_32609() {
		this.method_25355(class_5244.method_32700(this.field_27963, this.field_27967.apply(this.method_32603())));
	}

	public static class class_5677<T> {
		private final Function<T, class_2561> field_27974;
		private List<T> field_27977;
		private T field_27973;

		class_5677(Function<T, class_2561> valueToText) {
			this.field_27974 = valueToText;
		}

		public class_5677<T> method_32620(Collection<T> values) {
			this.field_27977 = List.copyOf(values);
			return this;
		}

		public class_5677<T> method_32619(T value) {
			this.field_27973 = value;
			return this;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
			return new class_5676<>(x, y, width, height, optionText, Math.max(0, this.field_27977.indexOf(this.field_27973)), this.field_27977, this.field_27974, callback);
		}
	}

	public interface class_5678<T> {
		void onValueChange(class_5676<T> button, T value);
	}
}
