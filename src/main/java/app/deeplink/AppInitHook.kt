/*
 * Runs AppInitializer.register as soon as this Service2 implementation is constructed.
 */
package app.deeplink

import app.bridge.api.Service2

class AppInitHook : Service2 {
  init {
    AppInitializer.register()
  }
}
