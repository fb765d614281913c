/*
 * Base action for the frame's Paste from Clipboard button. Subclasses decide through canPaste
 * whether the clipboard holds usable content, and they read it as an image. actionPerformed
 * converts the result to a BufferedImage if needed, passes it to the frame's capture callback, and
 * then disposes the frame. The constructor binds S in the frame's content panel; the frame later
 * keeps that binding only for the action that got a button.
 */
package app.screenshot;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.almworks.util.Log;

abstract class PasteAction extends AbstractAction {
  final ScreenshotFrame owner;

  protected PasteAction(ScreenshotFrame frame) {
    this.owner = frame;
    // The mnemonic is C while the shortcut below is S.
    this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);
    this.putValue(Action.NAME, "Paste from Clipboard");
    InputMap inputMap = frame.contentPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    inputMap.put(KeyStroke.getKeyStroke("S"), this);
    frame.contentPanel.getActionMap().put(this, this);
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    Clipboard clipboard = ClipboardUtil.getClipboard(true);
    if(clipboard != null) {
      Image img = null;
      try {
        img = this.readImage(clipboard);
      } catch(Exception ex) {
        Log.warn(ex);
      }
      if(img != null) {
        BufferedImage image = img instanceof BufferedImage?(BufferedImage)img:ImageUtil.toBufferedImage(img);
        this.owner.onCapture(image);
      }
    }
    this.owner.dispose();
  }

  protected abstract boolean canPaste(Clipboard clipboard);

  protected abstract Image readImage(Clipboard clipboard) throws UnsupportedFlavorException, IOException;
}
