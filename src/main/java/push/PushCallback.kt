package push

import android.content.Context

/**
 * What the app does with push events: a new registration id, a pass-through message, a notification
 * that arrived and one that was tapped.
 */
interface PushCallback {
    fun onRegIdReceived(vendor: String, regId: String)

    fun onMessageReceived(context: Context, content: String)

    fun onNotificationArrived(context: Context, content: String, messageId: Int)

    fun onNotificationClicked(context: Context, content: String, messageId: Int, isAppBackground: Boolean)
}
