package app.screenshot;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape: dismisses the dialog without keeping the text.
 */
class CancelDialogAction extends AbstractAction {
  final CommentDialog dialog;

  CancelDialogAction(CommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    this.dialog.cancel();
  }
}
