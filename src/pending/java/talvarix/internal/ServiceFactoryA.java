/*
 * Lazy factory that builds a new CoreImpl; the initializer argument is unused.
 */
package talvarix.internal;

final class ServiceFactoryA extends LazyValue {
  ServiceFactoryA(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new CoreImpl();
  }
}
