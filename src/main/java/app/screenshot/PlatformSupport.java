package app.screenshot;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;

class PlatformSupport {
  /** File lists can be pasted where the platform maps them to a native clipboard format. */
  static boolean supportsFilePaste() {
    SystemFlavorMap map = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
    return !map.getNativesForFlavor(DataFlavor.javaFileListFlavor).isEmpty();
  }
}
