/*
 * Deferred step after the owner frame is restored. It brings that frame to the front and refocuses
 * the component it reports as focus owner, or the frame itself when it reports none.
 */
package app.screenshot;

import java.awt.Component;

class RestoreFocusTask implements Runnable {
  final ScreenshotFrame owner;

  RestoreFocusTask(ScreenshotFrame owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.owner.toFront();
    Component focusOwner = this.owner.owner.getFocusOwner();
    if(focusOwner != null) {
      focusOwner.requestFocus();
    } else {
      this.owner.owner.requestFocus();
    }

  }
}
