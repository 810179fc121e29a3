package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.lib.framework.PageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older page screen (lib/framework PageActivity), handed a topic link: the link table's page opens with the link's id. */
class OldScreensPageStartTest : StartFlow() {

    @Test
    fun pageScreenOpensTheLinkedTopic() {
        val app = RuntimeEnvironment.getApplication()
        val topic = server.state().addTopic("山间小路", "http://127.0.0.1:1/topic.png")
        // The path after "topic/" carries the topic's id, and from=widget is expected back as the
        // "from" extra.
        val link = Uri.parse("jike://page.jk/topic/" + topic.get("id").asString + "?from=widget")
        launchUntil(LoginActivity::class.java)
        answerPrivacyConsent(agree = true)
        server.state().phoneAccount("86", "13800000187").password = "secret-187"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000187", "secret-187")) }
        // nextStartedActivity removes each intent as it returns it, so this drains what login
        // started and leaves the page screen's intent next.
        while (shadowOf(app).nextStartedActivity != null) Unit

        val screen = StartDriver.buildActivity(PageActivity::class.java, Intent(app, PageActivity::class.java).setData(link)).setup().get()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, page.component?.className)
        assertEquals(topic.get("id").asString, page.getStringExtra("id"))
        assertEquals("widget", page.getStringExtra("from"))
        // Runs main-looper work due within 500 ms, so anything the screen posted after starting
        // the topic page has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(screen.isFinishing)
        // Built from the very intent the page screen sent, so it reads the same "id" extra.
        val topicPage = StartDriver.buildActivity(TopicActivity::class.java, page).setup().get()
        assertTrue(textsShowing(topicPage, "山间小路").contains("山间小路"))
    }
}
