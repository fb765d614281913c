package app.screenshot;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ctrl+Enter: ends the dialog as its OK button does, so show() keeps the text.
 */
class OkAction extends AbstractAction {
  final CommentDialog dialog;

  OkAction(CommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    JOptionPane pane = (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, this.dialog.textPane);
    pane.setValue(JOptionPane.OK_OPTION);
  }
}
