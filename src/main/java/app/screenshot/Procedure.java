package app.screenshot;

/**
 * A callback that receives one value.
 */
public interface Procedure<T> {
  void invoke(T value);
}
