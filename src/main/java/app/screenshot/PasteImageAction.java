/*
 * Paste variant for clipboard contents offered in Java's image flavor: canPaste checks for that
 * flavor and readImage returns the data as an Image, with no file step.
 */
package app.screenshot;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

class PasteImageAction extends PasteAction {
  PasteImageAction(ScreenshotFrame frame) {
    super(frame);
  }

  @Override
  protected boolean canPaste(Clipboard clipboard) {
    return clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor);
  }

  @Override
  protected Image readImage(Clipboard clipboard) throws UnsupportedFlavorException, IOException {
    // getData throws UnsupportedFlavorException when the clipboard no longer offers an image.
    return (Image) clipboard.getData(DataFlavor.imageFlavor);
  }
}
