/*
 * Lazy factory that returns the shared DualSimManager singleton rather than a new object.
 */
package talvarix.internal;

final class SimManagerFactory extends LazyValue {
  SimManagerFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return DualSimManager.getInstance();
  }
}
