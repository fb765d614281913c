/*
 * Moves keyboard focus into the comment dialog's text pane each time the dialog is shown.
 */
package app.screenshot;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CommentDialogShowListener extends ComponentAdapter {
  final CommentDialog dialog;

  CommentDialogShowListener(CommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void componentShown(ComponentEvent event) {
    UIUtil.requestFocus(this.dialog.textPane);
  }
}
