package start

import app.api.HomemadeFeedRequests
import com.weltatix.jike.bu.main.ui.MainActivity
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The care ("只看") tab lists the posts that the user's filter on the server picks: its topics and keywords. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class CareFeedStartTest : StartFlow() {
    @Test
    fun careTabListsFilteredPosts() {
        server.state().phoneAccount("86", "13800000701").preferences.addProperty("exploreHomemadeFeedPageOn", true)
        signIn("13800000701")
        val other = server.state().phoneAccount("86", "13800000702")
        val topic = server.state().addTopic("露营", "http://127.0.0.1:1/a.png").get("id").asString
        server.state().addPost(other, "周末露营去了", topic, 39.9, 116.4)
        server.state().addPost(other, "晚上烧烤", 39.9, 116.4)
        server.state().addPost(other, "今天加班", 39.9, 116.4)
        // The filter as the filter page saves it.
        await { HomemadeFeedRequests.upsertHomemadeFilter("", listOf(topic), emptyList(), listOf("烧烤")).await() }

        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        val texts = textsShowing(top, "周末露营去了", "晚上烧烤")
        assertTrue(texts.toString(), texts.containsAll(listOf("周末露营去了", "晚上烧烤")))
        assertFalse(texts.contains("今天加班"))
    }
}
