package com.weltatix.jike.core

import app.bridge.api.KeyValueStore
import app.services.ServiceLocator

/**
 * The app-wide services as the older code names them: its preferences are the app's key-value
 * store.
 */
object AppContext {

    @JvmStatic
    fun preferences(): KeyValueStore = ServiceLocator.store
}
