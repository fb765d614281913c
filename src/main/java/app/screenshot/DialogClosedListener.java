/*
 * Routes the dialog's window-closing event to CommentDialog.cancel, the same call Escape's action
 * makes, so either way the dialog ends without text.
 */
package app.screenshot;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close box counts as cancel.
 */
class DialogClosedListener extends WindowAdapter {
  final CommentDialog dialog;

  DialogClosedListener(CommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    this.dialog.cancel();
  }
}
