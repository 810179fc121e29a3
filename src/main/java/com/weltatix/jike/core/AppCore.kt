package com.weltatix.jike.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account2.AccountHelper
import app.account2.AccountService
import app.permission.PermissionRequester
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import app.init.ServiceRegistry
import app.util.AppContext
import app.util.NetworkUtil
import com.igexin.sdk.message.GTTransmitMessage
import com.weltatix.jike.core.log.Logger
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

        /** Reports the ids that the older push channels stored (Getui's, FCM's) to the push manager, which sends them to the server. */
        fun register() {
            for ((key, vendor) in listOf("gtpushRegId" to "GETUI", "fcmPushRegId" to "FCM")) {
                preferences().get(key, String::class.java)?.takeIf { it.isNotEmpty() }?.let { PushManager2.onRegIdReceived(vendor, it) }
            }
        }

        /** The Getui client id's binding, as PushIntentService asks for it: the same registration. */
        fun bind() = register()

        /** A new FCM token was stored: registers again. */
        fun refreshToken() = register()

        /** A Getui pass-through message arrived (its caller hands the content on to PushHandleService). */
        fun onTransmitMessage(message: GTTransmitMessage) {
            Logger.withTag("jikepush").info("transmit message of %d bytes", message.payload.size)
        }

        /** Takes away the notification that shows the message of [id]. */
        fun removeMessage(id: String) {
            id.toIntOrNull()?.let { PushManager2.cancelNotification(it) }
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

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainHandler(): Handler = mainHandler

    /** The app's key-value store, as the Getui service writes its client id to it. */
    @JvmStatic
    fun storeService() = preferences()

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

    /** The runtime permissions as the older screens check them and ask for them (through the built requester). */
    class Permissions {
        fun isGranted(vararg permissions: String): Boolean =
            permissions.all { PermissionRequester.isPermissionGranted(AppContext.getApp(), it) }

        /** Asks for [permissions] and emits whether all were granted; one refused for good runs [guide] first. */
        fun request(activity: Activity, guide: Runnable, vararg permissions: String): Observable<Boolean> =
            PermissionRequester.forActivity(activity as FragmentActivity).requestPermissions(*permissions)
                .doOnNext { if (it.anyNeverAsk) guide.run() }
                .map { it.allGranted }
    }

    private val permissions = Permissions()

    @JvmStatic
    fun permissions(): Permissions = permissions

    /** What the device and this build offer for push: the push settings show their rows by it. */
    class PushEnvironment {
        /** The device's maker runs a push channel of its own that the app registers with. */
        fun hasVendorPush(context: Context): Boolean = app.permission2.SystemProps.getVendor() in
            setOf(app.permission2.RomVendor.Xiaomi, app.permission2.RomVendor.Huawei, app.permission2.RomVendor.Meizu, app.permission2.RomVendor.Oppo)

        /** This build's manifest ships the pure background entrance turned on (the setting then has no row). */
        fun isPureBackgroundBuild(context: Context): Boolean = runCatching {
            context.packageManager.getActivityInfo(android.content.ComponentName(context, "com.weltatix.jike.PureBackground"),
                android.content.pm.PackageManager.MATCH_DISABLED_COMPONENTS).enabled
        }.getOrDefault(false)
    }

    private val pushEnvironment = PushEnvironment()

    @JvmStatic
    fun pushEnvironment(): PushEnvironment = pushEnvironment

    /** The app's key-value store (as AppContext.preferences gives it). */
    @JvmStatic
    fun preferences() = com.weltatix.jike.core.AppContext.preferences()
}
