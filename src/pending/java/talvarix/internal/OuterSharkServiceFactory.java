/*
 * Lazy factory that wraps TalvaRixManager's outer shark interface in a new OuterSharkServiceImpl,
 * reading it when create runs, not at construction.
 */
package talvarix.internal;

import tmsdk.common.TalvaRixManager;

final class OuterSharkServiceFactory extends LazyValue {
  OuterSharkServiceFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new OuterSharkServiceImpl(
        TalvaRixManager.getInstance().getOuterSharkInterface());
  }
}
