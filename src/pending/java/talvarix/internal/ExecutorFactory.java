/*
 * Lazy factory that delegates creation to FactoryHelper.create; the initializer argument is
 * unused.
 */
package talvarix.internal;

final class ExecutorFactory extends LazyValue {
  ExecutorFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return FactoryHelper.create();
  }
}
