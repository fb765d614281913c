package app.screenshot;

import javax.swing.JTextPane;

class TextPaneUtil {
  /** Replaces the text and puts the caret at its end, so typing goes on from there. */
  static void setText(JTextPane textPane, String text) {
    textPane.setText(text);
    textPane.setCaretPosition(textPane.getDocument().getLength());
  }
}
