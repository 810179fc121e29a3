package com.weltatix.jike.util

import app.services.ServiceLocator

/**
 * Named feature switches, kept in the app's key-value store under "feature_flag_<name>". A switch
 * that was never set is on.
 */
object FeatureFlags {

    @JvmStatic
    fun get(name: String): Flag = Flag("feature_flag_$name")

    class Flag internal constructor(private val key: String) {
        fun isEnabled(): Boolean = ServiceLocator.store.get(key, true)
    }
}
