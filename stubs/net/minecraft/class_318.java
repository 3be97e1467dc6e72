// Stand-in for Minecraft's ScreenshotRecorder (class_318): with no renderer, a screenshot is a blank PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

public final class class_318 {
	public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer, int downscaleFactor, Consumer<class_2561> messageReceiver) {
		File file = new File(new File(gameDirectory, "screenshots"), fileName);
		try {
			file.getParentFile().mkdirs();
			// This writes an all-black image of the framebuffer's size, while Minecraft saves the
			// rendered pixels.
			ImageIO.write(new BufferedImage(framebuffer.field_1482 / downscaleFactor, framebuffer.field_1481 / downscaleFactor, BufferedImage.TYPE_INT_RGB), "png", file);
			messageReceiver.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
		} catch (IOException e) {
			messageReceiver.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
		}
	}
}
