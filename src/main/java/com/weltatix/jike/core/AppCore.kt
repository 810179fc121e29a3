package com.weltatix.jike.core

import app.util.NetworkUtil

/**
 * The app's core services as the older code reaches them.
 */
object AppCore {

    /** Whether the device has a network connection now. */
    class NetworkState {
        fun isAvailable(): Boolean = NetworkUtil.isNetworkConnected()
    }

    private val networkState = NetworkState()

    @JvmStatic
    fun getNetworkState(): NetworkState = networkState
}
