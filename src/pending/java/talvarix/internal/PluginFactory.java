/*
 * Lazy factory that builds a new PluginImpl; the initializer argument is unused.
 */
package talvarix.internal;

final class PluginFactory extends LazyValue {
  PluginFactory(SdkInitializer initializer) {
  }

  @Override
  public final Object create() {
    return new PluginImpl();
  }
}
