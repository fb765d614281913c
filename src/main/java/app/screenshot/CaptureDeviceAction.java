/*
 * Button action that captures one screen. It hides the frame, grabs the screen, hands any image to
 * the frame's capture callback, and then disposes the frame whether or not the grab returned an
 * image.
 */
package app.screenshot;

import java.awt.GraphicsDevice;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

class CaptureDeviceAction extends AbstractAction {
  private final GraphicsDevice device;

  final ScreenshotFrame owner;

  public CaptureDeviceAction(ScreenshotFrame frame, GraphicsDevice device, int index, boolean singleScreen) {
    this.owner = frame;
    this.device = device;
    // Only indexes 0 to 7 get a digit shortcut and a mnemonic; index 2, for example, is run by the
    // 3 key. The action is used as its own action-map key.
    if(index >= 0 && index < ScreenshotFrame.mnemonicKeys.length) {
      InputMap inputMap = frame.contentPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      inputMap.put(KeyStroke.getKeyStroke(String.valueOf(index + 1)), this);
      frame.contentPanel.getActionMap().put(this, this);
      this.putValue(Action.MNEMONIC_KEY, ScreenshotFrame.mnemonicKeys[index]);
    }

    this.putValue(Action.NAME, singleScreen?"Capture Screen":"Capture Screen #" + (index + 1));
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The frame is hidden before the grab so that it does not appear in the capture.
    this.owner.hide();
    BufferedImage image = (new ScreenGrabber()).captureScreen(this.device);
    if(image != null) {
      this.owner.onCapture(image);
    }
    this.owner.dispose();
  }
}
