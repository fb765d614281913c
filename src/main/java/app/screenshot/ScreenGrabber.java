/*
 * Captures the full bounds of one screen device, and uses the default screen when given null. A
 * new Robot is created on each call. If creation fails, the error is shown in a message box and
 * logged, and null is returned.
 */
package app.screenshot;

import java.awt.AWTException;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

import org.almworks.util.Log;

public class ScreenGrabber implements ScreenCapturer {
  private Toolkit toolkit = Toolkit.getDefaultToolkit();
  private Robot robot = null;		

  @Override
  public BufferedImage captureScreen(GraphicsDevice screenDevice) {
    if(screenDevice == null) {
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      screenDevice = env.getDefaultScreenDevice();      
    }
    // Pending drawing is flushed, and the robot waits 200 ms before the capture.
    toolkit.sync();
    try {
      this.robot = new Robot(screenDevice);
    } catch (AWTException e) {
      JOptionPane.showMessageDialog(null, e.getMessage());
      Log.warn(e);
      
      return  null;
    }    
    this.robot.setAutoDelay(0);
    this.robot.setAutoWaitForIdle(false);
    this.robot.delay(200);
    Rectangle bounds = screenDevice.getDefaultConfiguration().getBounds();
    return this.robot.createScreenCapture(bounds);
  }

}
