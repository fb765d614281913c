package app.screenshot;

import java.awt.event.ActionEvent;

/**
 * What a ContextAction is performed with.
 */
class ActionContext {
  final ActionEvent event;

  ActionContext(ActionEvent event) {
    this.event = event;
  }
}
