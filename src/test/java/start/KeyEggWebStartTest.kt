package start

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.keywordegg.KeywordEggHelper
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.bu.web.ui.KeyEggWebActivity
import com.weltatix.jike.bu.web.ui.RgWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ShareWebRoutes

/** The keyword easter egg: a comment with the egg's word brings its page over the screen the user is on, gone after its time, and its page opened as a screen of its own. */
class KeyEggWebStartTest : ShareWebFlow() {
    @Test
    fun eggPageShowsOverTheScreenThenLeavesAndOpensAsItsOwnScreen() {
        val app = RuntimeEnvironment.getApplication()
        val account = signIn("13800000035")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val url = server.baseUrl() + "/pages/topic?id=" + topic.get("id").asString
        ShareWebRoutes.of(server.state()).addKeywordEgg("生日快乐", url, 2000)
        val post = server.state().addPost(account, "今天满十八岁", 39.9, 116.4)
        val page = openLink("jike://page.jk/originalPost/" + post.get("id").asString, MessageActivity::class.java) as AppCompatActivity

        // The user comments with the egg's word; the server's answer brings the egg's page, which covers the screen
        // (touches pass through it), loads the server's page, and clears after its time.
        val bar = find(page.window.decorView, InputLayout::class.java)!!
        find(bar, EditText::class.java)!!.setText("生日快乐！")
        bar.findViewById<View>(R.id.laySend).performClick()
        val egg = waitFor { page.window.decorView.findViewWithTag<RgWebView>("non-operational") }!!
        assertEquals(View.VISIBLE, egg.visibility)
        assertEquals(url, pageLoaded(egg))
        await { kotlinx.coroutines.delay(3000) }
        assertEquals("", shadowOf(egg).lastLoadedUrl)

        // Its page opened as a screen of its own.
        KeywordEggHelper.openWebPage(page, url)
        val intent = shadowOf(app).nextStartedActivity
        val screen = StartDriver.buildActivity(KeyEggWebActivity::class.java, intent).setup().get()
        assertEquals(url, pageLoaded(find(screen.window.decorView, RgWebView::class.java)!!))
    }
}
