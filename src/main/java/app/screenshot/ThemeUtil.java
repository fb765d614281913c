package app.screenshot;

import javax.swing.UIManager;

class ThemeUtil {
  /** Whether the look and feel draws borders round buttons, so panels want a margin. */
  static boolean isBorderedTheme() {
    return UIManager.getBorder("Button.border") != null;
  }
}
