/*
 * Small Swing helpers: the focused window, the iconified bit of a frame's extended state, a focus
 * request timed after a window gains focus, and sizes measured in characters. The minimize and
 * restore calls change only the ICONIFIED bit.
 */
package app.screenshot;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

class UIUtil {
  static final Border PANEL_BORDER = new EmptyBorder(6, 6, 6, 6);

  static Window getActiveWindow() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  static boolean isMinimized(Frame frame) {
    // ICONIFIED is one bit, so a frame that is both maximized and iconified still reads as
    // minimized.
    return (frame.getExtendedState() & Frame.ICONIFIED) != 0;
  }

  static void minimize(Frame frame) {
    // OR sets only that bit, keeping e.g. MAXIMIZED_BOTH, so restore brings back the earlier
    // state.
    frame.setExtendedState(frame.getExtendedState() | Frame.ICONIFIED);
  }

  static void restore(Frame frame) {
    // AND with the complement clears only ICONIFIED and keeps the other bits.
    frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
  }

  /**
   * An option pane gives its button the focus as its window gains focus, so the request comes
   * after that: now if the window has focus already, else right after the pane's own listener.
   */
  static void requestFocus(Component component) {
    Window window = SwingUtilities.getWindowAncestor(component);
    if (window.isFocused()) {
      component.requestFocusInWindow();
      return;
    }
    // The listener removes itself on the first focus gain, so the request runs once and the
    // listener does not stay on the window.
    window.addWindowFocusListener(new WindowAdapter() {
      @Override
      public void windowGainedFocus(WindowEvent event) {
        window.removeWindowFocusListener(this);
        component.requestFocusInWindow();
      }
    });
  }

  static Dimension getPreferredSizeInChars(JComponent component, int columns, int rows) {
    FontMetrics metrics = component.getFontMetrics(component.getFont());
    // Widths use the glyph 'm': e.g. 40 columns at 7 pixels each is 280 pixels, and 3 rows of
    // 16-pixel lines is 48.
    return new Dimension(columns * metrics.charWidth('m'), rows * metrics.getHeight());
  }
}
