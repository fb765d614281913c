package app.screenshot;

import javax.swing.JFrame;

/**
 * The application's main window, which the picker minimizes while it is up.
 */
interface MainWindow {
  JFrame getFrame();

  void minimize();

  void restore();
}
