/*
 * Lazy factory that returns the shared DeviceInfoProvider singleton rather than a new object.
 */
package talvarix.internal;

final class DeviceInfoFactory extends LazyValue {
  DeviceInfoFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return DeviceInfoProvider.getInstance();
  }
}
