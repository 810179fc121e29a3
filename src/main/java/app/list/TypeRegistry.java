/*
 * Lookup contract that ties each registered data class to an ItemBinder and a TypeResolver through
 * a shared integer index.
 */
package app.list;

import java.util.List;

public interface TypeRegistry {

  boolean unregister(Class<?> dataClass);

  <T> void register(
      Class<? extends T> dataClass,
      ItemBinder<T, ?> binder,
      TypeResolver<T> typeResolver);

  ItemBinder<?, ?> getBinder(int viewType);

  TypeResolver<?> getTypeResolver(int index);

  int getTypeIndex(Class<?> dataClass);

  List<Class<?>> getDataClasses();
}
