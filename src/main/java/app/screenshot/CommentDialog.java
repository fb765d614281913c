/*
 * Modal comment editor built on a JOptionPane that holds a scrolling text pane. Callers set the
 * content first, then call show, which positions the dialog and blocks, and then read getText.
 * Choosing OK copies the pane's text into the stored text. Any other outcome leaves the stored
 * text null. Ctrl+Enter and Escape are routed to the dialog's own OK and cancel actions, and a
 * show listener moves focus into the pane.
 */
package app.screenshot;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

public class CommentDialog {
  final JTextPane textPane = new JTextPane();
  /**
   * Starts empty, holds the pane's text after OK, and is null after a cancel, so callers of
   * getText must handle null.
   */
  private String text = "";
  private JScrollPane scrollPane;
  private JDialog dialog;
  private JOptionPane optionPane;
  private final AbstractAction okAction = new OkAction(this);
  private final AbstractAction cancelAction = new CancelDialogAction(this);

  private void buildScrollPane() {
    this.scrollPane = new JScrollPane(this.textPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.scrollPane.setPreferredSize(UIUtil.getPreferredSizeInChars(this.scrollPane, 40, 4));
    textPane.setOpaque(true);
  }

  public CommentDialog(Window parent) {
    buildScrollPane();

    this.optionPane = new JOptionPane(this.scrollPane, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

    InputMap inputMap = this.optionPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    ActionMap actionMap = this.optionPane.getActionMap();

    // Bound in the option pane's focused-window map, so the keys reach the dialog while the text
    // pane has focus; Ctrl+Enter is used rather than Enter.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK), "ok");
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");

    actionMap.put("ok", okAction);
    actionMap.put("cancel", cancelAction);
    this.dialog = this.optionPane.createDialog(parent, "Comment");
    this.dialog.addWindowListener(new DialogClosedListener(this));
    this.dialog.addComponentListener(new CommentDialogShowListener(this));
  }

  public String getText() {
    return this.text;
  }

  public void readText() {
    this.text = this.textPane.getText();
  }

  public void cancel() {
    // Null, not an empty string, is what marks a cancel; hiding the dialog ends the blocking
    // setVisible call in show.
    this.text = null;
    this.dialog.setVisible(false);
  }

  /**
   * Sets the pane's preferred size and then its text; this has to happen before show to affect
   * what is displayed.
   */
  public void setContent(String text, Dimension size) {
    this.textPane.setPreferredSize(size);
    TextPaneUtil.setText(this.textPane, text);
  }
  
  public void show(Point position) {
    this.dialog.setLocation(position);
    // Blocks until the modal dialog closes. Only OK_OPTION keeps the text; Cancel or closing
    // the window counts as cancel.
    this.dialog.setVisible(true);
    Object value = this.optionPane.getValue();
    if (Integer.valueOf(JOptionPane.OK_OPTION).equals(value)) this.readText();
    else this.cancel();
  }
}
