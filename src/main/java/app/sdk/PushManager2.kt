/*
 * Sets up PushClient with a receiver and a vendor picked from the device brand. It publishes the
 * latest registration token as a read-only StateFlow that starts at null.
 */
package app.sdk

import android.content.Context
import android.content.Intent
import app.device.DeviceFlags
import com.weltatix.jike.R
import com.weltatix.jike.bu.push.PushReceiveActivity
import io.belvinor.android.push.notification.PushMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import push3.PushNotifier
import pushcore.PushClient

object PushManager2 {

    private val tokenState: MutableStateFlow<PushToken?> = MutableStateFlow(null)

    val tokenFlow: Flow<PushToken?> = tokenState.asStateFlow()

    fun init(context: Context) {
        PushClient.apply {
            init(context)
            setCallback(PushReceiver())
            // The flags are tried in order and the first true one wins; OnePlus and OPPO/Realme
            // both map to OPPO.
            val vendor = when {
                DeviceFlags.isHonor -> "HMS"
                DeviceFlags.isRedmi -> "XIAOMI"
                DeviceFlags.isOppoOrRealme -> "OPPO"
                DeviceFlags.isOnePlus -> "OPPO"
                DeviceFlags.isVivo -> "VIVO2"
                DeviceFlags.isBrandUnknown -> "FLYME"
                // 默认使用极光作为兜底渠道
                else -> "JPUSH"
            }
            // If the chosen vendor is not registered, for example HMS on an Honor device, JPUSH is
            // used instead.
            setVendor(if (isVendorRegistered(vendor)) vendor else "JPUSH")
        }
    }

    private class PushReceiver : PushNotifier(R.drawable.ic_push_icon_white_24dp) {

        /**
         * StateFlow skips values equal to the current one, so a repeated vendor and regId pair
         * emits nothing new.
         */
        override fun onRegIdReceived(vendor: String, regId: String) {
            // 推送token变更
            tokenState.value = PushToken(vendor, regId)
        }

        override fun createIntent(context: Context, pushMessage: PushMessage): Intent {
            return Intent(context, PushReceiveActivity::class.java)
                    .putExtra("url", pushMessage.link)
                    .putExtra("taskId", pushMessage.taskId)
        }
    }
}
