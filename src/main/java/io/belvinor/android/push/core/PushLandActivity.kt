/*
 * Activity that handles a notification tap and closes itself right away. It takes the payload from
 * the intent extra or from the data URI's payload query parameter and passes it to
 * PushManager2.onNotificationClicked. onCreate builds the expected action string and onResume
 * checks it, so onCreate must run first.
 */
package io.belvinor.android.push.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import push.PushLogger
import push.PushManager2

class PushLandActivity : AppCompatActivity() {

    private lateinit var action: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = application.packageName + ".action.NOTIFICATION_CLICKED"
    }

    override fun onResume() {
        super.onResume()
        try {
            val data = intent.data

            // The intent is rejected only when both checks fail: one with a data URI passes with
            // any action, and one with the matching action passes even without data.
            if (data == null &&
                action != intent.action
            ) {
                throw IllegalArgumentException("push data null or action is not valid")
            }
            PushLogger.run {
                logInfo("intent extras: ${intent.extras?.keySet()?.joinToString(",") ?: ""}")
                logInfo("data uri: $data")
            }

            // The extra comes first, and the URI parameter is read only when the extra is missing
            // or empty, so the payload passed on may still be empty.
            var payload = intent.getStringExtra("payload") ?: ""
            if (payload.isEmpty()) {
                payload = data?.getQueryParameter("payload") ?: ""
            }
            // Always reports notify id 0 and true, whereas MzPushReceiver passes the real notifyId
            // and false.
            PushManager2.onNotificationClicked(
                applicationContext,
                payload,
                0,
                true
            )
        } catch (e: Exception) {
            PushLogger.logError(t = e)
        } finally {
            // finish runs after success, after the rejection above and after any other caught
            // exception, so the activity closes after each resume.
            finish()
        }
    }

}
