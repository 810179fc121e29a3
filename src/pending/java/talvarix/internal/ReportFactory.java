/*
 * Lazy factory that builds a new CallbackRegistry; the initializer argument is unused.
 */
package talvarix.internal;

final class ReportFactory extends LazyValue {
  ReportFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new CallbackRegistry();
  }
}
