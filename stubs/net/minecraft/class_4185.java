// Stand-in for Minecraft's ButtonWidget (class_4185): a pressable widget running a press action.
package net.minecraft;

public class class_4185 extends class_4264 {
	protected final class_4241 field_22767;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.field_22767 = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public void method_25306() {
		this.field_22767.onPress(this);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_4185 button;

		public class_7840(class_2561 message, class_4241 onPress) {
			this.button = new class_4185(0, 0, 150, 20, message, onPress);
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.button.method_48229(x, y);
			this.button.field_22758 = width;
			this.button.field_22759 = height;
			return this;
		}

		/**
		 * Returns the same button made in the constructor on every call, where Minecraft's build
		 * makes a new button each time.
		 */
		public class_4185 method_46431() {
			return this.button;
		}
	}
}
