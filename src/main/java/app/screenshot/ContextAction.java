package app.screenshot;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;

/**
 * An action whose enabled state comes from updateState, worked out again when a watched value
 * changes. The first update runs when it is bound, after the subclass has set its fields.
 */
abstract class ContextAction extends AbstractAction {
  final Set<ValueModel<?>> watched = new HashSet<>();

  ContextAction(String name) {
    super(name);
  }

  protected abstract void updateState(UpdateContext context);

  protected abstract void onAction(ActionContext context);

  void update() {
    UpdateContext context = new UpdateContext(this);
    updateState(context);
    setEnabled(context.enabled == EnableState.ENABLED);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    onAction(new ActionContext(event));
  }
}
