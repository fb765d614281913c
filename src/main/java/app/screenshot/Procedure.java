package app.screenshot;

/**
 * A callback that receives one value.
 */
interface Procedure<T> {
  void invoke(T value);
}
