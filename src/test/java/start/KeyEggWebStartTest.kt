package start

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.weltatix.jike.bu.keywordegg.KeywordEggHelper
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.web.ui.KeyEggWebActivity
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.data.server.meta.KeywordEggPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyword easter egg: its page over the screen the user is on, gone after its time, and its page opened as a screen of its own. */
class KeyEggWebStartTest : ShareWebFlow() {
    @Test
    fun eggPageShowsOverTheScreenThenLeavesAndOpensAsItsOwnScreen() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000035")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val page = openLink("jike://page.jk/topic/" + topic.get("id").asString, TopicActivity::class.java) as AppCompatActivity
        val url = server.baseUrl() + "/pages/topic?id=" + topic.get("id").asString

        // The egg's page covers the screen (touches pass through it), loads the server's page, and clears after its time.
        KeywordEggHelper.show(page, KeywordEggPayload().apply { this.url = url; duration = 2000 })
        val egg = page.window.decorView.findViewWithTag<RgWebView>("non-operational")
        assertEquals(View.VISIBLE, egg.visibility)
        assertEquals(url, pageLoaded(egg))
        await { kotlinx.coroutines.delay(3000) }
        assertEquals("", shadowOf(egg).lastLoadedUrl)

        // Its page opened as a screen of its own.
        KeywordEggHelper.openWebPage(page, url)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(KeyEggWebActivity::class.java, intent).setup().get()
        assertEquals(url, pageLoaded(find(screen.window.decorView, RgWebView::class.java)!!))
    }
}
