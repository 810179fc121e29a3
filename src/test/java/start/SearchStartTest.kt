/*
 * Runs search from the home screen against the stub server. The server gets two posts, a second
 * user, a topic and a hot word before the app signs in and launches. The search bar opens the
 * search screen, whose start page shows the hot word. A typed query sent with the keyboard's
 * search action shows the matching post. Selecting the users tab and then the topics tab shows
 * that tab's match and not the others'. The query is checked in the Room history, shown again
 * after going back, and cleared with the close icon.
 */
package start

import account.PhonePasswordLogin
import android.view.inputmethod.EditorInfo
import app.account.AccountAppLike
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.search.ui.SearchActivity
import com.weltatix.jike.model.room.RgAppDatabase
import com.weltatix.jike.view.widget.SearchActionBarLayout
import highlight.UrlBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Search from the home tab's search bar: the start page's hot words, the query's results from the server (posts on the first tab, users on the
 * users tab, topics on the topics tab), the query kept in the search history (Room), shown on the start page and cleared there.
 */
class SearchStartTest : StartFlow() {
    @Test
    fun searchShowsServerResultsAndKeepsHistory() {
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000021").apply { password = "secret-21" }
        server.state().phoneAccount("86", "13800000022").screenName = "银杏爱好者"
        server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4)
        server.state().addPost(account, "今天下雨", 39.9, 116.4)
        server.state().addTopic("银杏读书会", "http://localhost/topic.png")
        // The one HOT word under "topic" is what the start page must show before any query.
        server.state().setConfig("searchSuggestionWords", JsonParser.parseString("""{"topic": [{"type": "HOT", "word": "初雪"}]}"""))
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000021", "secret-21")) }
        val driver = StartDriver(app)
        driver.launch()
        // Up to 60 s for the launch to pass its earlier screens and reach the main screen.
        val main = driver.follow(60_000) { it is MainActivity }!!
        // The search bar is only tapped once it is shown.
        assertTrue(waitFor { main.findViewById<android.view.View>(R.id.laySearch)?.isShown == true })
        tap(main.findViewById(R.id.laySearch))
        val search = driver.follow(10_000) { it is SearchActivity }!!
        assertTrue("ended on ${driver.trail}", search is SearchActivity)

        assertTrue(textsShowing(search, "初雪").contains("初雪"))
        val bar = viewsOf(search.window.decorView, SearchActionBarLayout::class.java).single()
        typeInto(bar.editText, "银杏")
        bar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val texts = textsShowing(search, "湖边的银杏黄了")
        // Only "湖边的银杏黄了" contains the query "银杏", so the other post must not appear.
        assertTrue(texts.toString(), texts.contains("湖边的银杏黄了") && !texts.contains("今天下雨"))
        // The results' tab bar is the first TabLayout with more than one tab.
        val tabs = viewsOf(search.window.decorView, TabLayout::class.java).first { it.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == app.getString(R.string.tab_user_simple) }.select()
        // Each result tab is its own SearchFragment, told apart by its search type. single fails
        // if no tab or more than one tab has the users type.
        val usersTab = (search as SearchActivity).supportFragmentManager.fragments
            .filterIsInstance<com.weltatix.jike.bu.search.ui.SearchFragment>().single { it.getSearchType() == UrlBuilder.SearchType.USER.str }
        assertTrue(waitFor { viewWithText(usersTab.requireView(), "银杏爱好者") != null })
        // The users tab lists users only, so the matching post must be absent from it.
        assertEquals(null, viewWithText(usersTab.requireView(), "湖边的银杏黄了"))
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == app.getString(R.string.tab_topic_simple) }.select()
        val topicsTab = search.supportFragmentManager.fragments
            .filterIsInstance<com.weltatix.jike.bu.search.ui.SearchFragment>().single { it.getSearchType() == UrlBuilder.SearchType.TOPIC.str }
        assertTrue(waitFor { viewWithText(topicsTab.requireView(), "银杏读书会") != null })
        assertEquals(null, viewWithText(topicsTab.requireView(), "银杏爱好者"))

        // Read anew from Room on each call: the first list the history query emits, reduced to its
        // texts.
        val history = { await { RgAppDatabase.getInstance().pageRepository.getHistoryList(UrlBuilder.createBuilder().build()).blockingFirst().map { it.text } } }
        // The query is stored once, as typed.
        assertTrue(waitFor { history() == listOf("银杏") })
        search.onBackPressed()
        // Going back from the results returns to the start page, which now lists the query under
        // its history.
        assertTrue(textsShowing(search, "银杏").contains("银杏"))
        // The close icon clears the history.
        tap(search.findViewById(R.id.ivClose))
        // The history leaves the page once the database has deleted it.
        assertTrue(waitFor { history().isEmpty() && viewWithText(search.findViewById(R.id.layContainerHistory), "银杏") == null })
    }
}
