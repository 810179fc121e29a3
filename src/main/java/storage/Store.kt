package storage

import app.bridge.api.KeyValueStore
import app.services.ServiceLocator

/**
 * The app's preferences as the splash reads them, and its debug switch, which keeps the splash's
 * ad flow on while testing and is turned off by the first launch without an ad.
 */
object Store {

    fun prefs(): KeyValueStore = ServiceLocator.store

    fun isDebug(): Boolean = prefs().getOrDefault("splash_debug", false) == true

    fun setDebug(debug: Boolean) {
        prefs().put("splash_debug", debug)
    }
}
