package start

import app.api.HomemadeFeedRequests
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The care ("只看") tab lists the posts that the user's filter on the server picks: its topics, users and keywords; its filter page asks before an edit is discarded. */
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
        val friend = server.state().phoneAccount("86", "13800000704")
        server.state().addPost(friend, "早起看日出", 39.9, 116.4)
        // The filter as the filter page saves it.
        await { HomemadeFeedRequests.upsertHomemadeFilter("", listOf(topic), listOf(friend.username), listOf("烧烤")).await() }

        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        // The user's post comes first (newest); a finger scrolls down to the others.
        val texts = textsShowing(top, "早起看日出").toMutableSet()
        val list = shownLists(top).first { views(it).any { v -> v is android.widget.TextView && v.text.toString() == "早起看日出" } }
        assertTrue(texts.toString(), until { texts += StartDriver.visibleTexts(top); texts.containsAll(listOf("周末露营去了", "晚上烧烤", "早起看日出")).also { if (!it) drag(list, -300) } })
        assertFalse(texts.contains("今天加班"))
    }

    @Test
    fun filterPageAsksBeforeDiscardingAnEdit() {
        server.state().phoneAccount("86", "13800000703").preferences.addProperty("exploreHomemadeFeedPageOn", true)
        signIn("13800000703")
        await { HomemadeFeedRequests.upsertHomemadeFilter("", emptyList(), emptyList(), listOf("烧烤")).await() }
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        // The tab's header opens the filter page, which shows the saved keyword.
        assertTrue(until { views(top.window.decorView).any { it.id == CARE_HEADER && it.isShown } })
        views(top.window.decorView).first { it.id == CARE_HEADER && it.isShown }.performClick()
        val page = nextScreen()
        assertTrue(textsShowing(page, "烧烤").contains("烧烤"))

        // The keyword removed, back asks first; confirmed, the page closes and the server's filter stays.
        val served = server.requests().size
        // The keyword's cell (a row child) removes it when its layer is tapped.
        val label = views(page.window.decorView).first { it is android.widget.TextView && it.text.toString() == "烧烤" }
        val cell = generateSequence(label) { it.parent as? android.view.View }.first { (it.parent as? android.view.View)?.id == R.id.row }
        views(cell).first { it.hasOnClickListeners() }.performClick()
        assertFalse(StartDriver.visibleTexts(page).contains("烧烤"))
        page.onBackPressed()
        assertFalse(page.isFinishing)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(views(dialog).any { it is android.widget.TextView && it.text.toString() == "还有未保存的筛选条件，确定放弃编辑吗" })
        tapText(dialog, "确认")
        assertTrue(page.isFinishing)
        assertFalse(server.requests().drop(served).any { it.contains("/homemadeFeed/filter/upsert") })
    }

    companion object {
        /** The care tab's header (MediaItemBinding.contentLayout), which opens the filter page. */
        const val CARE_HEADER = R.id.layContainer
    }
}
