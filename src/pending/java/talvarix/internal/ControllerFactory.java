/*
 * Lazy factory that builds a new ControllerImpl each time create runs; the initializer is unused.
 */
package talvarix.internal;

final class ControllerFactory extends LazyValue {
  ControllerFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new ControllerImpl();
  }
}
