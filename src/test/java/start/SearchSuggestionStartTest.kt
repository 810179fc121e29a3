package start

import account.PhonePasswordLogin
import android.app.Activity
import android.os.Looper
import android.view.View
import app.account.AccountAppLike
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.search.ui.SearchActivity
import com.weltatix.jike.view.widget.SearchActionBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keyboard opens over the lower part of the screen: the window's visible frame (the display's, here) ends above it. */
private fun keyboardOpens(activity: Activity) {
    val display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay()
    shadowOf(display).setHeight(activity.window.decorView.height * 3 / 5)
    activity.window.decorView.requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Suggestions while typing in the search bar: the names the server suggests for the typed text show under the bar,
 * and a tapped suggestion opens what it names (here a user's page).
 */
class SearchSuggestionStartTest : StartFlow() {
    @Test
    fun typedTextShowsSuggestionsThatOpenTheirPage() {
        server.state().phoneAccount("86", "13800000023").password = "secret-23"
        server.state().phoneAccount("86", "13800000024").screenName = "银杏爱好者"
        server.state().phoneAccount("86", "13800000025").screenName = "枫叶"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000023", "secret-23")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity }!!
        assertTrue(waitFor { main.findViewById<View>(R.id.laySearch)?.isShown == true })
        tap(main.findViewById(R.id.laySearch))
        val search = driver.follow(10_000) { it is SearchActivity }!!
        assertTrue("ended on ${driver.trail}", search is SearchActivity)

        val bar = viewsOf(search.window.decorView, SearchActionBarLayout::class.java).single()
        keyboardOpens(search)
        typeInto(bar.editText, "银杏")
        val suggestions = search.findViewById<View>(R.id.laySuggestion)
        assertTrue(waitFor { viewWithText(suggestions, "银杏爱好者") != null })
        assertEquals(null, viewWithText(suggestions, "枫叶"))
        tap(tappable(viewWithText(suggestions, "银杏爱好者")!!))
        val page = driver.follow(10_000) { it is com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity }!!
        assertTrue(textsShowing(page, "银杏爱好者").contains("银杏爱好者"))
    }
}
