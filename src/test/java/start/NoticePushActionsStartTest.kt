/*
 * Shows one plain notification under ids 7 and 8, then sends the app's collect and dismiss
 * broadcasts with a notificationId extra. Robolectric's NotificationManager shadow confirms that
 * only the id named in each broadcast goes away. The collection API then reads back what the
 * server kept for the signed-in account.
 */
package start

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.api.CollectionApi
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import kotlinx.coroutines.rx2.awaitFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The buttons of a pushed message's notification (business/push PushNotificationReceiver, registered): collect keeps
 * the message in the user's collection on the server and takes the notification away; dismiss takes it away.
 */
class NoticePushActionsStartTest : ShareWebFlow() {
    @Test
    fun collectAndDismissFromThePushedNotification() {
        val app = RuntimeEnvironment.getApplication()
        val me = agreeAndSignIn(StartDriver(app), "13800000741")
        val postId = server.state().addPost(me, "推送来的动态", 0.0, 0.0)["id"].asString
        val shown = app.getSystemService(NotificationManager::class.java)
        val pushed = NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        // The same notification object is shown under two ids, so removing one can be told apart
        // from removing the other.
        shown.notify(7, pushed)
        shown.notify(8, pushed)

        app.sendBroadcast(Intent("com.weltatix.jike.action.PUSH_MESSAGE_COLLECT").putExtra("notificationId", 7)
                .putExtra("messageId", postId).putExtra("messageType", "ORIGINAL_POST"))
        // Polls until id 7 is gone, then checks that id 8 still shows. This proves collect removed
        // only the id in its extra.
        assertTrue(start.waitFor { shadowOf(shown).getNotification(7) == null })
        val collected = await { CollectionApi.listCollections(null).awaitFirst() }.data
        // single() requires exactly one collected item, and it must be the post whose id went in
        // the messageId extra.
        assertEquals(postId, (collected.single() as UgcMessage).id)
        assertNotNull(shadowOf(shown).getNotification(8))

        app.sendBroadcast(Intent("com.weltatix.jike.action.PUSH_MESSAGE_DISMISS").putExtra("notificationId", 8))
        assertTrue(start.waitFor { shadowOf(shown).getNotification(8) == null })
    }
}
