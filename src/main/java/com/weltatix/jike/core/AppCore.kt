package com.weltatix.jike.core

import android.content.Context
import app.account2.AccountHelper
import app.account2.AccountService
import app.init.ServiceRegistry
import app.util.AppContext
import app.util.NetworkUtil
import com.weltatix.jike.library.utils.arch.AppLifecycle
import push.PushManager2

/**
 * The app's core services as the older code reaches them.
 */
object AppCore {

    /** Whether the device has a network connection now. */
    class NetworkState {
        fun isAvailable(): Boolean = NetworkUtil.isNetworkConnected()
    }

    /** Whether the app has a screen in the foreground. */
    class ForegroundChecker {
        fun isForeground(context: Context): Boolean = !AppLifecycle.isBackground()
    }

    /** Hands push content to the push manager, which shows it. */
    class PushService {
        fun handlePush(context: Context, content: String?) {
            PushManager2.onMessageReceived(context, content.orEmpty())
        }
    }

    private val networkState = NetworkState()
    private val foregroundChecker = ForegroundChecker()
    private val pushService = PushService()

    /** The application, or null before it has started. */
    @JvmStatic
    val context: Context?
        get() = runCatching { AppContext.getApp() }.getOrNull()

    @JvmStatic
    fun getNetworkState(): NetworkState = networkState

    @JvmStatic
    fun foregroundChecker(): ForegroundChecker = foregroundChecker

    @JvmStatic
    fun pushService(): PushService = pushService

    /** The signed-in account as the older screens ask for it; signing in opens the login screen. */
    class AccountManager {
        fun isLoggedIn(): Boolean = AccountHelper.instance.isLoggedIn()

        fun startLogin() = ServiceRegistry.requireService(AccountService::class).loginService.login(AppContext.getApp(), true)

        fun toLogin() = startLogin()
    }

    private val accountManager = AccountManager()

    @JvmStatic
    fun accountManager(): AccountManager = accountManager

    /** Opens the app's links through the app's router, as its deep-link screen does. */
    class LinkRouter {
        fun route(context: Context, url: String) = app.router.Router.handlePath(context, url, app.route2.RouteStartCallback())
    }

    private val linkRouter = LinkRouter()

    @JvmStatic
    fun router(): LinkRouter = linkRouter

    /** The app's key-value store (as AppContext.preferences gives it). */
    @JvmStatic
    fun preferences() = com.weltatix.jike.core.AppContext.preferences()
}
