package app.screenshot;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Pastes the first file of a copied file list. A file that is no image reads as null.
 */
class PasteFileAction extends PasteAction {
  PasteFileAction(ScreenshotFrame frame) {
    super(frame);
  }

  @Override
  protected boolean canPaste(Clipboard clipboard) {
    return clipboard.isDataFlavorAvailable(DataFlavor.javaFileListFlavor);
  }

  @Override
  protected Image readImage(Clipboard clipboard) throws UnsupportedFlavorException, IOException {
    List<?> files = (List<?>) clipboard.getData(DataFlavor.javaFileListFlavor);
    return files.isEmpty() ? null : ImageIO.read((File) files.get(0));
  }
}
