/*
 * Drives four older components under Robolectric: the wifi broadcast handling behind NetworkUtil's
 * listeners, the event monitor service and its overlay window, the debug server service and the
 * push handle service. Each test starts its component the way the system would, through sent
 * broadcasts, Robolectric service controllers or an intent the package manager resolves. It then
 * idles the main looper so queued work runs before the asserts. Shared process state (NetworkUtil
 * listeners, the PushManager2 callback and AppLifecycle's foreground flag) is set inside try
 * blocks and restored in finally, so later tests start from the same state.
 */
package oldviews

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.NetworkUtil
import com.weltatix.jike.R
import com.weltatix.jike.events.network.NetworkEvent
import com.weltatix.jike.network.EventMonitorService
import com.weltatix.jike.push.PushHandleService
import com.weltatix.jike.server.RgServerService
import com.weltatix.jike.server.ShortcutsScrollHelper
import com.weltatix.jike.stats.event.ClickTracker
import functional.Consumer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import push.PushCallback
import push.PushManager2
import com.weltatix.jike.library.utils.arch.AppLifecycle

/**
 * The older components of jike/network, jike/server and jike/push, each started as the manifest
 * registers it.
 */
@RunWith(RobolectricTestRunner::class)
class OldViewsComponentsTest {

    /**
     * Application context from the test runner; its system services are Robolectric shadows, so
     * the tests can rewrite network capabilities and read the window manager's added views.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Makes the active network report wifi or nothing: the capabilities start empty and only
     * connected adds TRANSPORT_WIFI, so false leaves a network with no transport at all.
     */
    private fun setWifi(connected: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun wifiReceiverReportsOnlyChangesAfterTheFirstBroadcast() {
        // The list records both the count and the order of the states the listener receives.
        val seen = mutableListOf<Boolean>()
        val listener = Consumer<Boolean> { seen += it }
        NetworkUtil.addListener(listener)
        // Idling the main looper after each send lets the registered receiver run before the next
        // step changes the network.
        fun broadcast(action: String) {
            context.sendBroadcast(Intent(action))
            shadowOf(Looper.getMainLooper()).idle()
        }
        try {
            setWifi(true)
            broadcast(WifiManager.NETWORK_STATE_CHANGED_ACTION) // first: only recorded
            broadcast(WifiManager.NETWORK_STATE_CHANGED_ACTION) // same state: nothing
            setWifi(false)
            broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)    // other action: state not read
            broadcast(WifiManager.NETWORK_STATE_CHANGED_ACTION) // wifi lost
            setWifi(true)
            broadcast(WifiManager.NETWORK_STATE_CHANGED_ACTION) // wifi back
            // Trace: five broadcasts go out, but the first only seeds the known state (true), the
            // repeat matches it and WIFI_STATE_CHANGED is not read, so only the false and then
            // true transitions reach the listener.
            assertEquals(listOf(false, true), seen)
        } finally {
            NetworkUtil.removeListener(listener)
        }
    }

    @Test
    fun eventMonitorShowsNetworkEventsInItsOverlayWhileRunning() {
        // With overlay permission granted, create must add exactly one window; single() fails on
        // zero or several.
        ShadowSettings.setCanDrawOverlays(true)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windows = Shadow.extract<ShadowWindowManagerImpl>(wm)
        // Only create() is called, so the overlay and the monitor flag come from the service's
        // onCreate, not from a start command.
        val controller = Robolectric.buildService(EventMonitorService::class.java).create()
        val overlay: View = windows.views.single()
        assertTrue(ClickTracker.monitorEnabled)

        EventBus.getDefault().post(NetworkEvent("GET /1.0/users/profile 200"))
        // Idling lets any delivery or view update queued on the main thread finish before the
        // overlay's text is read.
        shadowOf(Looper.getMainLooper()).idle()
        val info = overlay.findViewById<TextView>(R.id.tv_info)
        // The message argument shows the actual overlay text if the assert fails.
        assertTrue(info.text.toString(), info.text.contains("GET /1.0/users/profile 200"))

        // The preference is set to true just before destroy, so the later false read shows that
        // destroy clears it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_network_monitor", true).apply()
        controller.destroy()
        assertTrue(windows.views.isEmpty())
        assertFalse(ClickTracker.monitorEnabled)
        // The default is true, so a missing key would also fail; only an explicitly stored false
        // passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_network_monitor", true))
        // stopped, it no longer listens
        EventBus.getDefault().post(NetworkEvent("after"))
        // The TextView reference is the one taken before destroy, so the check reads the removed
        // overlay's own text.
        assertFalse(info.text.contains("after"))
    }

    @Test
    fun eventMonitorWithoutOverlayPermissionAddsNoWindow() {
        // Without overlay permission, create must add no window at all.
        ShadowSettings.setCanDrawOverlays(false)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val controller = Robolectric.buildService(EventMonitorService::class.java).create()
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(wm).views.isEmpty())
        // This post has no assert; it only has to complete, along with destroy, without throwing.
        EventBus.getDefault().post(NetworkEvent("ignored"))
        controller.destroy()
    }

    @Test
    fun serverServiceRunsTheDebugServerUntilDestroyed() {
        // startCommand(0, 1) passes flags 0 and start id 1; the asserts check the server's running
        // state under the name "debug" before and after destroy.
        val controller = Robolectric.buildService(RgServerService::class.java).create().startCommand(0, 1)
        assertTrue(ShortcutsScrollHelper.isRunning("debug"))
        controller.destroy()
        assertFalse(ShortcutsScrollHelper.isRunning("debug"))
    }

    @Test
    fun pushHandleServiceHandsPushContentToThePushManagerWhileInTheBackground() {
        val received = mutableListOf<String>()
        // Only message content is recorded; the other callbacks are left empty so they cannot
        // change the count.
        PushManager2.setCallback(object : PushCallback {
            override fun onRegIdReceived(vendor: String, regId: String) {}
            override fun onMessageReceived(context: Context, content: String) { received += content }
            override fun onNotificationArrived(context: Context, content: String, messageId: Int) {}
            override fun onNotificationClicked(context: Context, content: String, messageId: Int, isAppBackground: Boolean) {}
        })
        try {
            // setPackage limits resolution to this app's package, so resolveService can match only
            // the manifest's entry.
            val intent = Intent("com.weltatix.jike.action.PUSH_HANDLE").setPackage(context.packageName)
                .putExtra("pushContent", "{\"body\":\"new post\"}")
            // the older receivers send this action; the manifest resolves it to the service
            assertEquals(PushHandleService::class.java.name, context.packageManager.resolveService(intent, 0)?.serviceInfo?.name)
            // get() returns the service instance so its shadow can be checked for a self stop.
            val service = Robolectric.buildService(PushHandleService::class.java, intent).create().startCommand(0, 1).get()
            assertEquals(listOf("{\"body\":\"new post\"}"), received)
            // After handing off the content, the service must have called stopSelf.
            assertTrue(shadowOf(service).isStoppedBySelf)

            // with the app in the foreground (the process lifecycle's start) the content is dropped
            AppLifecycle.onAppForegrounded()
            // A second start with start id 2 while in the foreground must add nothing, leaving the
            // single earlier message.
            Robolectric.buildService(PushHandleService::class.java, intent).create().startCommand(0, 2)
            assertEquals(1, received.size)
        } finally {
            // Restores the background state and clears the callback even when an assert fails.
            AppLifecycle.onAppBackgrounded()
            PushManager2.setCallback(null)
        }
    }
}
