/*
 * Static registry mapping each class to a LazyValue whose get supplies the service; get and
 * register are static and work without getInstance.
 */
package talvarix.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
  protected static final Map<Class<?>, LazyValue<?>> services = new ConcurrentHashMap<>();
  private static volatile ServiceLocator instance;

  private ServiceLocator() {
  }

  /**
   * An unregistered type returns null, which callers must check.
   */
  public static <T> T get(Class<T> type) {
    LazyValue value = services.get(type);
    return value == null ? null : (T) value.get();
  }

  public static ServiceLocator getInstance() {
    if (instance == null) {
      synchronized(ServiceLocator.class) {
        if (instance == null) {
          instance = new ServiceLocator();
        }
      }
    }

    return instance;
  }

  /**
   * A later registration for the same class replaces the earlier one.
   */
  public static <T> void register(Class<T> type, LazyValue<T> value) {
    services.put(type, value);
  }
}
