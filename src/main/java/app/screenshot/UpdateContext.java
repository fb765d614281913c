package app.screenshot;

/**
 * What a ContextAction's updateState reports to: the values it depends on and its enabled state.
 */
class UpdateContext {
  private final ContextAction action;
  EnableState enabled = EnableState.ENABLED;

  UpdateContext(ContextAction action) {
    this.action = action;
  }

  /** The action's state is worked out again whenever the value changes. */
  void watch(ValueModel<?> value) {
    if (this.action.watched.add(value)) value.addChangeListener(event -> this.action.update());
  }

  void setEnabled(EnableState enabled) {
    this.enabled = enabled;
  }
}
