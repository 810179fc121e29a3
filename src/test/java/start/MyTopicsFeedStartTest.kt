package start

import android.view.inputmethod.EditorInfo
import androidx.appcompat.view.menu.ActionMenuItemView
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsActivity
import com.weltatix.jike.view.widget.SearchActionBarLayout
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * My topics: the joined list shows the topics the server keeps as joined; the hot tab ranks all topics by members, its
 * other category newest first; its search finds the server's topics by name.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class MyTopicsFeedStartTest : StartFlow() {
    @Test
    fun joinedAndHotTopics() {
        val account = signIn("13800000601")
        // The members set up here fix the hot ranking. 摄影 gets two members (accounts 602 and 603),
        // 骑行 gets one (the signed-in account), and 潜水 gets none, so by members the order is 摄影,
        // 骑行, 潜水.
        val joined = server.state().addTopic("骑行", "http://127.0.0.1:1/a.png").get("id").asString
        val popular = server.state().addTopic("摄影", "http://127.0.0.1:1/b.png").get("id").asString
        server.state().addTopic("潜水", "http://127.0.0.1:1/e.png")
        server.state().subscribe(account, joined)
        server.state().subscribe(server.state().phoneAccount("86", "13800000602"), popular)
        server.state().subscribe(server.state().phoneAccount("86", "13800000603"), popular)

        val page = openLink("jike://page.jk/mytopics", MyTopicsActivity::class.java)
        val texts = textsShowing(page, "骑行")
        // The joined list must hold 骑行 and must not hold 摄影, which other accounts joined but this
        // one did not.
        assertTrue(texts.toString(), texts.contains("骑行") && !texts.contains("摄影"))

        tapTab(page, "热门圈子")
        val hot = textsShowing(page, "摄影", "骑行", "潜水")
        // The range check needs 摄影 to be present (index 0 or more) and before 骑行. The second
        // comparison then places 潜水 after 骑行.
        assertTrue(hot.toString(), hot.indexOf("摄影") in 0 until hot.indexOf("骑行") && hot.indexOf("骑行") < hot.indexOf("潜水"))

        // Its other category lists the topics newest first.
        tapText(page.window.decorView, "最新")
        // 潜水 was added last, so newest first puts it ahead of 摄影. The check runs inside until
        // because the other category loads after the tap.
        assertTrue(until { StartDriver.visibleTexts(page).let { it.indexOf("潜水") in 0 until it.indexOf("摄影") } })
    }

    @Test
    fun searchFromMyTopicsFindsTopicsByName() {
        signIn("13800000604")
        server.state().addTopic("夜跑团", "http://127.0.0.1:1/c.png")
        server.state().addTopic("摄影", "http://127.0.0.1:1/d.png")
        val page = openLink("jike://page.jk/mytopics", MyTopicsActivity::class.java)
        // The search button is an action menu item view that exists only once the menu is built,
        // so the test waits for it before taking the single one.
        assertTrue(until { viewsOf(page.window.decorView, ActionMenuItemView::class.java).isNotEmpty() })
        viewsOf(page.window.decorView, ActionMenuItemView::class.java).single().performClick()
        val search = nextScreen()
        val bar = viewsOf(search.window.decorView, SearchActionBarLayout::class.java).single()
        typeInto(bar.editText, "夜跑")
        // Fires the keyboard's search action directly. The results must include 夜跑团 and exclude
        // 摄影, which does not match 夜跑.
        bar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = textsShowing(search, "夜跑团")
        assertTrue(found.toString(), "夜跑团" in found && "摄影" !in found)
    }

    /** The "newtopiclist" link: the server's topics, page by page. */
    @Test
    fun newTopicListLinkListsTheTopics() {
        signIn("13800000605")
        server.state().addTopic("手冲咖啡", "http://127.0.0.1:1/e.png")
        val page = openLink("jike://page.jk/newtopiclist", RgFragHubActivity::class.java)
        val texts = textsShowing(page, "手冲咖啡")
        assertTrue(texts.toString(), "手冲咖啡" in texts)
    }
}
