/*
 * Lazy factory whose create builds a new IpcClient; the initializer argument is unused.
 */
package talvarix.internal;

final class CacheFactory extends LazyValue {
  CacheFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new IpcClient();
  }
}
