/*
 * Lazy factory that builds a new ReportUploader2; the initializer argument is unused.
 */
package talvarix.internal;

final class NetworkFactory extends LazyValue {
  NetworkFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new ReportUploader2();
  }
}
