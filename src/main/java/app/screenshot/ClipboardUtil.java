package app.screenshot;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

import org.almworks.util.Log;

class ClipboardUtil {
  /** The system clipboard, or null where there is none or access is denied. */
  static Clipboard getClipboard(boolean logFailure) {
    try {
      return Toolkit.getDefaultToolkit().getSystemClipboard();
    } catch (HeadlessException | SecurityException e) {
      if (logFailure) Log.warn(e);
      return null;
    }
  }
}
