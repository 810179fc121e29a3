/*
 * Lazy factory that builds a new SchedulerTask on each create; the initializer argument is unused.
 */
package talvarix.internal;

final class SchedulerFactoryC extends LazyValue {
  SchedulerFactoryC(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new SchedulerTask();
  }
}
