/*
 * Runs the older push services and the FCM broadcasts against a signed-in account, then checks
 * what reaches the server's device token and the notification manager. Each service is built
 * straight from an intent and given one start command. Services that this code starts in turn are
 * taken from Robolectric's started-service queue and run the same way. Each pushed payload goes
 * through PushHandleService and becomes a notification whose content intent carries the payload's
 * link as "url".
 */
package start

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.weltatix.jike.push.GGService
import com.weltatix.jike.push.PushHandleService
import com.weltatix.jike.push.gt.GtPushMessageService
import com.weltatix.jike.push.gt.PushIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older push components (jike/push, registered): GGService starts the push client; the Getui services and the FCM
 * receiver send their ids to the server as this device's token and hand each pushed message to PushHandleService,
 * which shows it as a notification that opens its link.
 */
class OldViewsPushStartTest : ShareWebFlow() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates the service and delivers a single start command with flags 0 and start id 1; the
     * service is neither bound nor destroyed.
     */
    private fun <T : Service> run(type: Class<T>, intent: Intent) = Robolectric.buildService(type, intent).create().startCommand(0, 1)

    /** Runs the next service the app started as [type]. */
    private fun <T : Service> runStarted(type: Class<T>) =
        run(type, waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == type.name } }!!)

    /**
     * The title doubles as the topic id in the link, so a shown notification can be matched to its
     * message by title alone.
     */
    private fun message(title: String) = """{"title":"$title","body":"有新内容","link":"jike://page.jk/topic/$title"}"""

    /**
     * Looks for a notification whose "android.title" extra equals the title, retrying through
     * waitFor because PushHandleService posts it later.
     */
    private fun shownAs(title: String): Notification? = waitFor {
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.extras.getString("android.title") == title }
    }

    @Test
    fun olderPushServicesRegisterThisDeviceAndShowPushedMessages() {
        val account = signIn("13800000181")
        run(GGService::class.java, Intent())
        runStarted(GGService.GGInnerService::class.java)
        assertEquals("JPUSH", waitFor { account.deviceToken["pushVendor"] })

        run(GtPushMessageService::class.java, Intent().putExtra("clientId", "gt-181"))
        // takeIf accepts the vendor only once the registration id is this client id, so the
        // earlier JPUSH entry cannot pass the check.
        assertEquals("GETUI", waitFor { account.deviceToken["pushVendor"]?.takeIf { account.deviceToken["registrationId"] == "gt-181" } })
        run(GtPushMessageService::class.java, Intent().putExtra("payload", message("gt1").toByteArray()))
        runStarted(PushHandleService::class.java)
        val shown = shownAs("gt1")!!
        assertEquals("jike://page.jk/topic/gt1", shadowOf(shown.contentIntent).savedIntent.getStringExtra("url"))

        // A single intent here carries both a new client id and a payload; both are checked below.
        run(PushIntentService::class.java, Intent().putExtra("clientId", "gt-182").putExtra("payload", message("gt2").toByteArray()))
        assertEquals("gt-182", waitFor { account.deviceToken["registrationId"]?.takeIf { it == "gt-182" } })
        runStarted(PushHandleService::class.java)
        shownAs("gt2")!!

        app.sendBroadcast(Intent("com.weltatix.jike.action.FCM_REFRESH_TOKEN").putExtra("token", "fcm-181"))
        assertEquals("FCM", waitFor { account.deviceToken["pushVendor"]?.takeIf { account.deviceToken["registrationId"] == "fcm-181" } })
        val nm = app.getSystemService(NotificationManager::class.java)
        // A notification is posted under id 42 first, and the FCM message below carries id "42";
        // the final assertNull shows that handling it removed this notification.
        nm.notify(42, Notification())
        app.sendBroadcast(Intent("com.weltatix.jike.action.FCM_MESSAGE_RECEIVED").putExtra("id", "42").putExtra("extra", message("fcm")))
        runStarted(PushHandleService::class.java)
        shownAs("fcm")!!
        assertNull(shadowOf(nm).getNotification(42))
    }
}
