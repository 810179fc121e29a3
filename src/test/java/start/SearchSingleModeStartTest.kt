/*
 * Drives the care filter page's user picker from the main screen. Accounts, display names and a
 * follow exist on the server before the app signs in. The care feed's header opens the filter
 * page, which opens the single-mode search. Typing a query and sending the keyboard's search
 * action replaces the followed user with the found one. Robolectric does not pass a finished
 * activity's result back to its caller, so the test hands the search's result to the filter page
 * by hand. Saving is then checked against the filter list the server returns.
 */
package start

import android.view.inputmethod.EditorInfo
import app.api.HomemadeFeedRequests
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.view.widget.SearchActionBarLayout
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The one-kind search (SearchSingleModeActivity) as the care filter page opens it to pick a user: its start page lists
 * the users one follows, a query lists the users the server finds, and the user tapped comes back to the filter page,
 * which saves it to the server's filter.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SearchSingleModeStartTest : StartFlow() {
    @Test
    fun userPickedBySearchJoinsTheCareFilter() {
        val me = server.state().phoneAccount("86", "13800000023").apply { preferences.addProperty("exploreHomemadeFeedPageOn", true) }
        signIn("13800000023")
        val friend = server.state().phoneAccount("86", "13800000024").apply { screenName = "阿花" }
        val found = server.state().phoneAccount("86", "13800000025").apply { screenName = "银杏爱好者" }
        // Only the first account follows the second, so the search start page has exactly that
        // user to list.
        server.state().follow(me, friend, true)
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, "只看")
        // The header shows only once the tab's feed has laid out, so the click waits for it.
        assertTrue(until { views(top.window.decorView).any { it.id == CareFeedStartTest.CARE_HEADER && it.isShown } })
        views(top.window.decorView).first { it.id == CareFeedStartTest.CARE_HEADER && it.isShown }.performClick()
        val filter = nextScreen()

        tapText(filter.window.decorView, "我想看的即友")
        val search = nextScreen()
        assertEquals(SearchSingleModeActivity::class.java, search.javaClass)
        val start = textsShowing(search, "阿花")
        assertTrue(start.toString(), start.contains("阿花"))
        val bar = viewsOf(search.window.decorView, SearchActionBarLayout::class.java).single()
        typeInto(bar.editText, "银杏")
        // The same search action the keyboard's search key sends, which starts the query.
        bar.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = textsShowing(search, "银杏爱好者")
        // The results must no longer hold the followed user from the start page.
        assertTrue(results.toString(), results.contains("银杏爱好者") && "阿花" !in results)
        tapText(search.window.decorView, "银杏爱好者")
        // Picking a result finishes the search with its result set.
        assertTrue(search.isFinishing)

        // The filter's own request intent, with the search's result code and data, as the system
        // would deliver them.
        shadowOf(filter).receiveResult(shadowOf(filter).nextStartedActivityForResult.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val picked = textsShowing(filter, "银杏爱好者")
        assertTrue(picked.toString(), picked.contains("银杏爱好者"))
        tapText(filter.window.decorView, "保存")
        // The saved filter must list exactly the found user, compared by id against the account's
        // username, polled until the server's answer matches.
        assertTrue(until { await { HomemadeFeedRequests.fetchFilterList().await() }.noticeUsers.map { it.id() } == listOf(found.username) })
    }
}
