package com.weltatix.jike.core

import android.content.Intent
import app.account2.AccountHelper
import app.deeplink.AppInitializer
import app.bridge.api.KeyValueStore
import com.weltatix.jike.business.core.router.page.Router
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * The app-wide holder as the night-mode receiver and PageActivity name it: the signed-in user, the app's key-value
 * store, the page router, and an intent kept for later while no one is signed in.
 */
object AppContextHolder {

    private var pendingIntent: Intent? = null

    private val router by lazy { Router(AppInitializer.routes) }

    /** The signed-in user, or null while no one is signed in. */
    @JvmStatic
    fun getUser(): User? = AccountHelper.instance.let { if (it.isLoggedIn()) it.me else null }

    @JvmStatic
    fun setPendingIntent(intent: Intent?) {
        pendingIntent = intent
    }

    /** The older page router over the program's link table (jike://page.jk). */
    @JvmStatic
    fun router(): Router = router

    @JvmStatic
    fun getPreferences(): KeyValueStore = AppContext.preferences()
}
