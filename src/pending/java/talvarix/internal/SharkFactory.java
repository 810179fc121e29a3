/*
 * Lazy factory that builds a new SharkImpl; the initializer argument is unused.
 */
package talvarix.internal;

final class SharkFactory extends LazyValue {
  SharkFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new SharkImpl();
  }
}
