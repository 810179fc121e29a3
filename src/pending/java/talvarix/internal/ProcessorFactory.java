/*
 * Lazy factory that builds a new HostJsHandler; the initializer argument is unused.
 */
package talvarix.internal;

final class ProcessorFactory extends LazyValue {
  ProcessorFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new HostJsHandler();
  }
}
