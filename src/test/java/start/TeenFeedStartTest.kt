package start

import android.net.Uri
import android.widget.EditText
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.bu.teen.TeenFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The teenager mode: turned on from the "more" menu with a password typed twice, it opens the teen feed. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class TeenFeedStartTest : StartFlow() {
    @Test
    fun teenModeSwitchOpensTeenFeed() {
        val account = signIn("13800000301")
        val topic = server.state().addTopic("读书会", "http://127.0.0.1:1/topic.png").get("id").asString
        server.state().addPost(server.state().phoneAccount("86", "13800000302"), "这周读完了一本小说", topic, 39.9, 116.4)
        Router.handleUri(RuntimeEnvironment.getApplication(), Uri.parse("jike://page.jk/personalMore"), null)
        val menu = nextScreen()
        tapText(menu.window.decorView, "未成年人模式")
        nextScreen().findViewById<android.view.View>(R.id.tvButton).performClick()

        val password = nextScreen()
        val pin = views(password.window.decorView).filterIsInstance<EditText>().single()
        pin.setText("2468")
        password.findViewById<android.view.View>(R.id.tvButton).performClick()
        pin.setText("2468")

        val feed = nextScreen()
        assertEquals(TeenFeedActivity::class.java, feed.javaClass)
        assertTrue("teen-mode" in account.enabledFeatures)
        assertTrue(textsShowing(feed, "这周读完了一本小说").contains("这周读完了一本小说"))
    }
}
