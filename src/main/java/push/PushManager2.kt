package push

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

/**
 * The push SDK's manager. [init] lets each vendor module ([PushInitializer]) register its channel;
 * [setVendor] starts the channel chosen for the device and stops the one running before. Channels
 * report registration ids, messages and notification events here, and they are passed on to the
 * app's [PushCallback]. Registration ids are kept in the SDK's own preferences.
 */
object PushManager2 {

    /** The vendor modules, created by name so that a module left out of the build is skipped. */
    private val INITIALIZERS = listOf(
        "io.belvinor.android.push.huawei.HwPushInitializer",
        "io.belvinor.android.push.jiguang.JPushInitializer",
        "io.belvinor.android.push.meizu.MzPushInitializer",
        "io.belvinor.android.push.oppo.OPushInitializer",
        "io.belvinor.android.push.vivo.VPushInitializer",
        "io.belvinor.android.push.xiaomi.XmPushInitializer",
    )

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val clients = LinkedHashMap<String, PushClient2>()
    private var appContext: Context? = null
    private var callback: PushCallback? = null
    private var vendor: String? = null

    /** The ids of the notifications the app has shown and not yet cancelled. */
    val notificationIds: MutableSet<Int> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** The manager itself, for callers that reach it as `PushManager2.instance`. */
    @JvmStatic
    val instance: PushManager2
        get() = this

    @Synchronized
    fun init(context: Context) {
        if (appContext != null) return
        val app = context.applicationContext ?: context
        appContext = app
        for (name in INITIALIZERS) {
            runCatching {
                (Class.forName(name).getDeclaredConstructor().newInstance() as PushInitializer).initialize(app)
            }.onFailure { PushLogger.logWarn("push module $name not loaded: $it") }
        }
    }

    fun setCallback(callback: PushCallback?) {
        this.callback = callback
    }

    @Synchronized
    fun registerClient(vendor: String, client: PushClient2) {
        clients[vendor] = client
    }

    fun isVendorRegistered(vendor: String): Boolean = clients.containsKey(vendor)

    /** The vendor whose channel is running, or null before [setVendor]. */
    fun getVendor(): String? = vendor

    /** Starts the channel of [vendor]; the channel running before, if another, is stopped. */
    @Synchronized
    fun setVendor(vendor: String) {
        val client = clients[vendor] ?: throw IllegalArgumentException("push vendor $vendor is not registered")
        if (this.vendor == vendor) return
        this.vendor?.let { old -> clients[old]?.let { runCatching { it.stop() } } }
        this.vendor = vendor
        PushLogger.logInfo("push vendor $vendor")
        client.start()
    }

    fun getRegId(): String = vendor?.let { clients[it]?.getRegId() }.orEmpty()

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun postToMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun preferences(): SharedPreferences =
        (appContext ?: throw IllegalStateException("PushManager2.init was not called"))
            .getSharedPreferences("if_push", Context.MODE_PRIVATE)

    fun putPreference(key: String, value: String) {
        preferences().edit().putString(key, value).apply()
    }

    fun getPreferenceString(key: String): String = preferences().getString(key, null).orEmpty()

    fun removePreference(key: String) {
        preferences().edit().remove(key).apply()
    }

    fun onRegIdReceived(vendor: String, regId: String) {
        PushLogger.logInfo("reg id of $vendor: $regId")
        callback?.onRegIdReceived(vendor, regId)
    }

    fun onMessageReceived(context: Context, content: String) {
        callback?.onMessageReceived(context, content)
    }

    fun onNotificationArrived(context: Context, content: String, messageId: Int) {
        callback?.onNotificationArrived(context, content, messageId)
    }

    fun onNotificationClicked(context: Context, content: String, messageId: Int, isAppBackground: Boolean) {
        callback?.onNotificationClicked(context, content, messageId, isAppBackground)
    }

    fun cancelNotification(notificationId: Int) {
        notificationIds.remove(notificationId)
        vendor?.let { clients[it]?.cancelNotification(notificationId) }
        appContext?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).cancel(notificationId)
        }
    }

    fun cancelAllNotifications() {
        notificationIds.clear()
        vendor?.let { clients[it]?.cancelAllNotifications() }
        appContext?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).cancelAll()
        }
    }
}
