/*
 * Swing action that closes the screenshot frame by disposing it; the frame binds it to Escape.
 */
package app.screenshot;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction extends AbstractAction {
  final ScreenshotFrame owner;

  CancelAction(ScreenshotFrame owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    this.owner.dispose();
  }
}
