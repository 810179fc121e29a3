/*
 * Lazy factory that builds a new LogPrinter; the initializer argument is unused.
 */
package talvarix.internal;

final class LogPrintFactory extends LazyValue {
  LogPrintFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new LogPrinter();
  }
}
