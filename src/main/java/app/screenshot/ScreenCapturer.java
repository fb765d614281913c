package app.screenshot;

import java.awt.GraphicsDevice;
import java.awt.image.BufferedImage;

public interface ScreenCapturer {
  BufferedImage captureScreen(GraphicsDevice screenDevice);
}
