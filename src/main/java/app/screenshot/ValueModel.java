/*
 * Holds one value and notifies every change listener when it is set to a different value.
 */
package app.screenshot;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A value whose listeners hear of every change, so actions can follow it.
 */
class ValueModel<T> {
  /**
   * Copy-on-write, so a listener may add listeners while an event is being sent, as
   * UpdateContext.watch does during an update.
   */
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
  private T value;

  T getValue() {
    return this.value;
  }

  void setValue(T value) {
    // Equal values, null included, send no event.
    if (Objects.equals(this.value, value)) return;
    this.value = value;
    ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener listener : this.listeners) {
      listener.stateChanged(event);
    }
  }

  void addChangeListener(ChangeListener listener) {
    this.listeners.add(listener);
  }
}
