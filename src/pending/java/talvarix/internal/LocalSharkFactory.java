/*
 * Lazy factory that builds a new LocalSharkService; the initializer argument is unused.
 */
package talvarix.internal;

final class LocalSharkFactory extends LazyValue {
  LocalSharkFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new LocalSharkService();
  }
}
