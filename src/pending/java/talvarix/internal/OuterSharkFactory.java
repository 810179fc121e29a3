/*
 * Lazy factory that wraps TalvaRixManager's outer shark interface in a new OuterSharkImpl, reading
 * the interface when create runs, not at construction.
 */
package talvarix.internal;

import tmsdk.common.TalvaRixManager;

final class OuterSharkFactory extends LazyValue {
  OuterSharkFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new OuterSharkImpl(
        TalvaRixManager.getInstance().getOuterSharkInterface());
  }
}
