/*
 * Gives package code read access to the data classes and binders of one static
 * DefaultTypeRegistry, whose lists share index order.
 */
package app.list;

import java.util.List;

public final class BinderRegistry {

  private static DefaultTypeRegistry registry = new DefaultTypeRegistry();

  static List<ItemBinder<?, ?>> getBinders() {
    return registry.getBinders();
  }

  static List<Class<?>> getDataClasses() {
    return registry.getDataClasses();
  }
}
