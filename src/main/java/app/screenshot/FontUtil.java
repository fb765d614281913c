package app.screenshot;

import javax.swing.UIManager;

class FontUtil {
  /** The look and feel's label font size. */
  static int getDefaultFontSize() {
    return UIManager.getFont("Label.font").getSize();
  }
}
