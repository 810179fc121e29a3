/*
 * Resolver that adds no offset, so each item keeps its class's registration index as its view
 * type.
 */
package app.list;

/**
 * 默认的TypeResolver，所有的item都是认为0类型的
 */
final class DefaultTypeResolver<T> implements TypeResolver<T> {

  @Override
  public int resolveType(int position, T data) {
    return 0;
  }
}
