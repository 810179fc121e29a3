package com.weltatix.jike.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge.api.KeyValueStore
import app.util.NetworkUtil
import app.services.ServiceLocator
import app.util.AppContext as App
import com.weltatix.jike.bu.route.RouteActivity

/**
 * The app-wide services as the older code names them: its preferences are the app's key-value
 * store.
 */
object AppContext {

    @JvmStatic
    fun context(): Context = App.getApp()

    @JvmStatic
    fun preferences(): KeyValueStore = ServiceLocator.store

    /** The same store, as the watcher's board asks for it. */
    @JvmStatic
    fun preferenceStore(): KeyValueStore? = preferences()

    /** The push registration, as the Getui service binds its client id: AppCore's push service. */
    @JvmStatic
    fun pushBinder(): AppCore.PushService = AppCore.pushService()

    /** The signed-in account: AppCore's account manager. */
    @JvmStatic
    fun account(): AppCore.AccountManager = AppCore.accountManager()

    /** The device's network, as the older upgrade service asks whether it is up. */
    @JvmStatic
    fun network(): Network = Network

    object Network {
        fun isConnected(): Boolean = NetworkUtil.isNetworkConnected()
    }

    /** Points an intent that carries a link at the screen that opens the app's links (the router's). */
    class UrlHandler {
        fun handle(intent: Intent, uri: Uri) {
            intent.setClass(App.getApp(), RouteActivity::class.java).data = uri
        }
    }

    private val urlHandler = UrlHandler()

    @JvmStatic
    fun urlHandler(): UrlHandler = urlHandler
}
