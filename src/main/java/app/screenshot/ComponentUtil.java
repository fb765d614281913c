package app.screenshot;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

class ComponentUtil {
  /** The window itself for a window, else the window that holds the component. */
  static Window getWindowAncestor(Component component) {
    return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
  }
}
