/*
 * Lazy factory that builds a ServiceRegistry whose IPC dispatch goes through a new
 * IpcCallbackAdapter.
 */
package talvarix.internal;

final class IpcServiceFactory extends LazyValue {
  IpcServiceFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new ServiceRegistry(new IpcCallbackAdapter(this));
  }
}
