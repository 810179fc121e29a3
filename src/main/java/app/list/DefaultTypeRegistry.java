/*
 * Keeps three parallel lists so one index ties a data class to its binder and type resolver, and
 * that index also serves as the view type. register appends to all three, unregister removes the
 * same position from each, and getTypeIndex maps a class back to its index.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

public class DefaultTypeRegistry implements TypeRegistry {
  private final List<Class<?>> dataClasses = new ArrayList<>();
  private final List<ItemBinder<?, ?>> binders = new ArrayList<>();
  private final List<TypeResolver<?>> typeResolvers = new ArrayList<>();

  @Override
  public boolean unregister(Class<?> dataClass) {
    boolean removed = false;
    int i;
    // Loops because a class may be registered more than once; each pass removes one occurrence
    // from all three lists in step.
    while ((i = dataClasses.indexOf(dataClass)) != -1) {
      dataClasses.remove(i);
      binders.remove(i);
      typeResolvers.remove(i);
      removed = true;
    }
    return removed;
  }

  @Override
  public <T> void register(
      final Class<? extends T> dataClass,
      final ItemBinder<T, ?> binder,
      final TypeResolver<T> typeResolver) {
    dataClasses.add(dataClass);
    binders.add(binder);
    typeResolvers.add(typeResolver);
  }

  @Override
  public ItemBinder<?, ?> getBinder(int viewType) {
    // The view type is used directly as a list index, so it must lie within the registered range.
    return binders.get(viewType);
  }

  @Override
  public TypeResolver<?> getTypeResolver(int index) {
    return typeResolvers.get(index);
  }

  @Override
  public int getTypeIndex(final Class<?> dataClass) {
    int index = dataClasses.indexOf(dataClass);
    if (index != -1) {
      return index;
    }
    // Without an exact match, the earliest registered supertype or interface wins; with an
    // unrelated A at 0 and B at 1, a subclass of B resolves to 1.
    for (int i = 0; i < dataClasses.size(); i++) {
      if (dataClasses.get(i).isAssignableFrom(dataClass)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public List<Class<?>> getDataClasses() {
    return dataClasses;
  }

  public List<ItemBinder<?, ?>> getBinders() {
    return binders;
  }
}
