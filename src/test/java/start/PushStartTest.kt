package start

import android.app.NotificationManager
import android.content.Intent
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.push.PushReceiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push through JPush (the push client the app falls back to): its token reaches the server, a payload shows its notification, and tapping it opens its link; a vendor push tapped lands on PushLandActivity, which opens its link too. */
class PushStartTest : ShareWebFlow() {
    @Test
    fun pushTokenReachesServerAndTappedNotificationOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val driver = StartDriver(app)
        // The login screen asks for the privacy agreement first; agreeing starts the push client.
        val account = agreeAndSignIn(driver, "13800000024")
        // Signed in, the login screen gives way to the main screen.
        assertTrue(driver.follow(30_000) { it is MainActivity } != null)

        // The push client (JPush, the fallback on this phone) registers; the app sends its id to the server for the signed-in account.
        val regId = waitFor { account.deviceToken["registrationId"] }
        assertEquals(push.PushManager2.getRegId(), regId)
        assertEquals("JPUSH", account.deviceToken["pushVendor"])

        // A message arrives: the app shows it as a notification.
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val link = "jike://page.jk/topic/" + topic.get("id").asString
        app.sendBroadcast(Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.packageName)
            .putExtra("cn.jpush.android.EXTRA", """{"title":"新动态","body":"圈子里有人发了新帖","link":"$link","taskId":"t1"}"""))
        val shown = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals("新动态", shown.extras.getString("android.title"))

        // Tapping it opens the push landing screen, which opens the link.
        shown.contentIntent.send()
        val topicPage = driver.follow(20_000) { it is TopicActivity }
        assertTrue(driver.trail.toString(), driver.trail.contains(PushReceiveActivity::class.java.name))
        assertEquals(TopicActivity::class.java, topicPage?.javaClass)

        val post = server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4).get("id").asString
        // A vendor's tapped notification lands on PushLandActivity with the app's click action and the push's payload.
        driver.start(Intent(app.packageName + ".action.NOTIFICATION_CLICKED").setClass(app, io.belvinor.android.push.core.PushLandActivity::class.java)
            .putExtra("payload", """{"title":"新动态","link":"jike://page.jk/originalPost/$post"}"""))
        val page = driver.follow(20_000) { it is com.weltatix.jike.bu.comment.ui.MessageActivity }!!
        assertTrue(until { StartDriver.visibleTexts(page).contains("湖边的银杏黄了") })
    }
}
