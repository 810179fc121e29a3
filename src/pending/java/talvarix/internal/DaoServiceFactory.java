/*
 * Lazy factory that returns the no-argument store of the ConfigService registered in
 * ServiceLocator, so ConfigService must be registered first.
 */
package talvarix.internal;

final class DaoServiceFactory extends LazyValue {
  DaoServiceFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return ((ConfigService) ServiceLocator.get(ConfigService.class)).getStore();
  }
}
