/*
 * Signs in with a phone password, adds a topic on the test server, then opens the older app-link
 * screen with a link to that topic. The screen finishes, and the activity it started is the topic
 * page, which shows the topic's name once built.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.core.route.AppLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older app-link screen (core/route AppLinkActivity) hands its link to the app's router and closes. */
class OldViewsAppLinkStartTest : StartFlow() {

    @Test
    fun appLinkOpensTheTopicPage() {
        val app = RuntimeEnvironment.getApplication()
        server.state().phoneAccount("86", "13800000171").password = "secret-171"
        // Login has to finish before the screen is built, so the link is handled while signed in.
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000171", "secret-171")) }
        val topic = server.state().addTopic("山顶看日出", "http://127.0.0.1:1/topic.png")
        val link = Uri.parse("jike://page.jk/topic/" + topic.get("id").asString)

        val screen = StartDriver.buildActivity(AppLinkActivity::class.java, Intent(app, AppLinkActivity::class.java).setData(link)).setup().get()
        // Idling the main looper lets the screen's posted work run, so its finish and the topic
        // page's start are both done before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, page.component?.className)
        val topicPage = StartDriver.buildActivity(TopicActivity::class.java, page).setup().get()
        assertTrue(textsShowing(topicPage, "山顶看日出").contains("山顶看日出"))
    }
}
