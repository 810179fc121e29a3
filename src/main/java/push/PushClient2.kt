package push

import android.content.Context

/**
 * One vendor's push channel. [PushManager2] starts the channel chosen for the device and stops it
 * again; the channel reports its registration id through [PushManager2.onRegIdReceived].
 */
abstract class PushClient2(val context: Context) {

    abstract fun start()

    abstract fun stop()

    /** The current registration id, or "" when there is none. */
    open fun getRegId(): String = ""

    open fun cancelAllNotifications() {
    }

    open fun cancelNotification(notificationId: Int) {
    }
}
