/*
 * Lazy factory that builds a new StatImpl; the initializer argument is unused.
 */
package talvarix.internal;

final class StatFactory extends LazyValue {
  StatFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new StatImpl();
  }
}
