/*
 * Drives PushManager2 together with the vendor receivers. It puts vendor app keys into the
 * package's meta-data, runs init and sets a callback that records each (vendor, id) report. Then
 * it checks which vendors registered and how a Xiaomi register result and a JPush broadcast reach
 * the callback and the stored preferences. Reports arrive through the main looper, so each
 * delivery is followed by an idle before asserting.
 */
package io.belvinor.android.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import io.belvinor.android.push.jiguang.JPushReceiver
import io.belvinor.android.push.xiaomi.XmPushReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import push.PushCallback
import push.PushManager2

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    /**
     * Pairs are kept in callback order, so the last one is the most recent report.
     */
    private val regIds = mutableListOf<Pair<String, String>>()

    private val callback = object : PushCallback {
        override fun onRegIdReceived(vendor: String, regId: String) {
            regIds += vendor to regId
        }

        // The other callbacks are unused here and do nothing.
        override fun onMessageReceived(context: Context, content: String) {}
        override fun onNotificationArrived(context: Context, content: String, messageId: Int) {}
        override fun onNotificationClicked(context: Context, content: String, messageId: Int, isAppBackground: Boolean) {}
    }

    @Test
    fun vendorModulesRegisterAndReportRegistrationIds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The vendor app keys the manifest carries as meta-data.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            Bundle().apply {
                putString("com.huawei.hms.client.appid", "10001")
                putString("MI_PUSH_APP_ID", "2882303761517")
                putString("MI_PUSH_APP_KEY", "5601752")
            }
        // The meta-data is placed on the package info before init runs.
        PushManager2.init(context)
        PushManager2.setCallback(callback)

        // Huawei and Xiaomi register everywhere; OPPO and vivo only where their push service is.
        assertTrue(PushManager2.isVendorRegistered("HMS"))
        assertTrue(PushManager2.isVendorRegistered("XIAOMI"))
        assertFalse(PushManager2.isVendorRegistered("OPPO"))
        assertFalse(PushManager2.isVendorRegistered("VIVO2"))

        // A failed MiPush register result is ignored; a successful one is stored and reported.
        val failed = MiPushCommandMessage().apply { command = "register"; resultCode = 70000001L; commandArguments = listOf("x") }
        XmPushReceiver().onReceiveRegisterResult(context, failed)
        ShadowLooper.idleMainLooper()
        // Ignored: no report, even after idling.
        assertTrue(regIds.isEmpty())

        // resultCode 0; the first command argument is the id that gets reported.
        val ok = MiPushCommandMessage().apply { command = "register"; resultCode = 0L; commandArguments = listOf("mi-123") }
        XmPushReceiver().onReceiveRegisterResult(context, ok)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("XIAOMI" to "mi-123"), regIds)
        // The id is also stored under "reg_id_xiaomi".
        assertEquals("mi-123", PushManager2.getPreferenceString("reg_id_xiaomi"))

        // Starting the Xiaomi channel: with no live MiPush id the stored one is used.
        PushManager2.setVendor("XIAOMI")
        // The channel's id is the one stored earlier.
        assertEquals("mi-123", PushManager2.getRegId())

        // JPush announces its registration id by broadcast.
        JPushReceiver().onReceive(
            context,
            Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "jp-9")
        )
        ShadowLooper.idleMainLooper()
        // regIds already holds the Xiaomi pair, so the JPush report is read as the last entry; its
        // id is stored under "reg_id_jiguang".
        assertEquals("JPUSH" to "jp-9", regIds.last())
        assertEquals("jp-9", PushManager2.getPreferenceString("reg_id_jiguang"))
    }
}
