package app.screenshot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application-wide services by type; the start registers them.
 */
class Services {
  private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

  static <T> void register(Class<T> type, T service) {
    services.put(type, service);
  }

  /** Null when nothing is registered for the type. */
  static <T> T get(Class<T> type) {
    return type.cast(services.get(type));
  }
}
