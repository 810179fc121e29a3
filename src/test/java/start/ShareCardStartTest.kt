package start

import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.sso.ui.ShareTopicCardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A share card: the topic's share panel makes its card, which shows the topic. */
class ShareCardStartTest : ShareWebFlow() {
    @Test
    fun topicShareMakesTheTopicsCard() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000027")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val page = openLink("jike://page.jk/topic/" + topic.get("id").asString, TopicActivity::class.java)
        textsShowing(page, "周末去哪儿")

        // The user lets the app store pictures (the card screen asks first), then makes the card.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapOption(page, "生成分享图")
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ShareTopicCardActivity::class.java.name } }!!
        val card = Robolectric.buildActivity(ShareTopicCardActivity::class.java, intent).setup().get()
        assertEquals("周末去哪儿", waitFor { card.findViewById<android.widget.TextView>(com.weltatix.jike.R.id.tv_topic_name).text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
