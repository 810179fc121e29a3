package talvarix.internal;

/**
 * Supplies IKingCardInterface as the shared JalmeRexManager singleton, not a copy.
 */
final class ConfigManagerFactory extends LazyValue {
  ConfigManagerFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return JalmeRexManager.getInstance();
  }
}
