/*
 * Runnable that calls the frame's focusWindow, so that focusing can be deferred with invokeLater.
 */
package app.screenshot;

class FocusWindowTask implements Runnable {
  final ScreenshotFrame owner;

  FocusWindowTask(ScreenshotFrame owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.focusWindow();
  }
}
