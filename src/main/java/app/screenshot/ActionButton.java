/*
 * Button that refreshes a ContextAction's enabled state before taking it on.
 */
package app.screenshot;

import javax.swing.JButton;

class ActionButton extends JButton {
  void bind(ContextAction action) {
    action.update();
    setAction(action);
  }
}
