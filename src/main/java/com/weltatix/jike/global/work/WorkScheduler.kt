package com.weltatix.jike.global.work

import app.permission2.RomVendor
import app.permission2.SystemProps
import com.weltatix.jike.core.AppCore
import push.PushManager2

/**
 * The app's background push work. [reschedule] restarts it as the stored settings now ask: with "fcm_first" on, the FCM
 * channel runs where it is registered; else the device maker's channel where the app registers one; else JPush.
 */
object WorkScheduler {

    private val VENDOR_CHANNELS = mapOf(RomVendor.Xiaomi to "XIAOMI", RomVendor.Huawei to "HMS", RomVendor.Meizu to "FLYME", RomVendor.Oppo to "OPPO")

    @JvmStatic
    fun reschedule() {
        val fcmFirst: Boolean = AppCore.preferences()["fcm_first", false]
        val channel = listOfNotNull("FCM".takeIf { fcmFirst }, VENDOR_CHANNELS[SystemProps.getVendor()], "JPUSH")
            .firstOrNull { PushManager2.isVendorRegistered(it) } ?: return
        PushManager2.setVendor(channel)
    }
}
