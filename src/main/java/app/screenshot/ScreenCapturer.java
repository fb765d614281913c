/*
 * Contract for capturing one image of a given screen device.
 */
package app.screenshot;

import java.awt.GraphicsDevice;
import java.awt.image.BufferedImage;

interface ScreenCapturer {
  BufferedImage captureScreen(GraphicsDevice screenDevice);
}
