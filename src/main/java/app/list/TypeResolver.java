/*
 * Gives an offset that the adapter adds to a class's registration index to form the item's view
 * type.
 */
package app.list;

public interface TypeResolver<T> {

  int resolveType(int position, T data);

}
