package app.screenshot;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.almworks.util.detach.DetachComposite;

class WindowSetup {
  /**
   * On show, puts the window where the config last saw it, else centres it on the screen. The
   * listener goes away with the window's disposables. The two Object parameters are null in every
   * call and not used.
   */
  static void setup(DetachComposite disposables, Window window, WindowConfig config, boolean rememberLocation,
    Object unused5, boolean centerOnScreen, GraphicsConfiguration screen, Object unused8) {
    ComponentAdapter listener = new ComponentAdapter() {
      // Moves reported before the window is placed are the platform's, not the user's.
      private boolean placed;

      @Override
      public void componentShown(ComponentEvent event) {
        if (rememberLocation && config.location != null) {
          window.setLocation(config.location);
        } else if (centerOnScreen && screen != null) {
          Rectangle bounds = screen.getBounds();
          window.setLocation(bounds.x + (bounds.width - window.getWidth()) / 2, bounds.y + (bounds.height - window.getHeight()) / 2);
        }
        this.placed = true;
      }

      @Override
      public void componentMoved(ComponentEvent event) {
        if (this.placed && rememberLocation) config.location = window.getLocation();
      }
    };
    window.addComponentListener(listener);
    disposables.add(() -> window.removeComponentListener(listener));
  }
}
