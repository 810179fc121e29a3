package start

import com.weltatix.jike.bu.main.ui.MainActivity
import io.belvinor.android.push.fcm.FcmPushProvider
import io.belvinor.android.push.fcm.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Components of this part that only the system starts, started as it starts them: FCM's provider registers its channel at start, and its service hands on a new token. */
class ShareWebComponentsStartTest : ShareWebFlow() {
    @Test
    fun fcmProviderRegistersItsChannelAndServiceSendsNewTokenToServer() {
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val account = agreeAndSignIn(driver, "13800000041")
        assertTrue(driver.follow(30_000) { it is MainActivity } != null)
        waitFor { account.deviceToken["registrationId"] }
        // The system creates the provider at process start; it registers the FCM channel with the push manager.
        Robolectric.setupContentProvider(FcmPushProvider::class.java, "com.weltatix.jike.fcmpush")
        assertTrue(push.PushManager2.isVendorRegistered("FCM"))

        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", waitFor { account.deviceToken["registrationId"]?.takeIf { it == "fcm-token-1" } })
        assertEquals("FCM", account.deviceToken["pushVendor"])
    }
}
