/*
 * Runs three member flows against the stub server, each with its own sponsor account signed in
 * through openSettings. The first picks an app icon and mutes words, the second watches a followed
 * user specially from their profile and then removes them, and the third adds a watched user from
 * the watching page's search. Each page opened from the settings hub is a fragment hub, so page()
 * waits for the hub activity that hosts the wanted fragment class. Settings rows are tapped by
 * index: 0 opens watching, 1 muted words and 2 app icons, as the waits that follow expect. Checks
 * read the server's account state as well as the screen.
 */
package start

import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.icon.AppIconManager
import appicon.AppIconListFragment
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.WordsFilterFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import setting.keywords.KeywordsFilterFragment
import theme.AppIcons
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.router.Router
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout
import com.weltatix.jike.business.setting.ui.ParticularUserSettingFragment
import com.weltatix.jike.business.setting.ui.SpecialWatchingFragment
import org.junit.Assert.assertFalse

/**
 * The Jike Yellow pages for a member (the test's own call makes the account a sponsor on the server, which answers
 * unpaid otherwise): a sponsor's app icon chosen switches the launcher alias; a word muted for good, and one for a
 * while, on the muted words pages are kept by the server and listed each on its page, the latter, run out, listed
 * apart and cleared; a followed user watched specially from their page's menu, with story
 * pushes on, is listed on the special watching page, whose row shows the server's choices and removes them; that
 * page's add banner searches the followed users (SearchSingleModeActivity) and a picked one joins its list.
 */
class SettingsMemberStartTest : StartFlow() {
    /**
     * Waits up to ten seconds for a fragment hub whose fragment manager holds an instance of kind.
     * isInstance lets the class be passed at run time, and the !! turns a page that never shows
     * into a test failure.
     */
    private fun page(driver: StartDriver, kind: Class<*>) =
        driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> kind.isInstance(f) } }!!

    @Test
    fun memberSwitchesTheAppIconAndMutesAWord() {
        mediaPlays()
        // isSponsor in the server profile makes the account a member; without it the member pages
        // answer as unpaid.
        val account = server.state().phoneAccount("86", "13800000023").apply { password = "secret-23"; profile.addProperty("isSponsor", true) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000023", "secret-23")
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java)[2])
        val icons = page(driver, AppIconListFragment::class.java)
        val list = viewsOf(icons.window.decorView, RecyclerView::class.java).single()
        assertTrue(waitFor { list.childCount > 1 })
        // Child 1 is the second icon in the list, which the next line expects to be the winter
        // icon.
        tap(list.getChildAt(1))
        assertEquals(AppIcons.winterIcon, AppIconManager.selectedIcon)
        // Reads the enabled state of the launcher alias named com.weltatix.jike.<name>. Choosing
        // winter must leave the winter alias enabled and the standard one disabled.
        val enabled = { name: String -> icons.packageManager.getComponentEnabledSetting(ComponentName(icons, "com.weltatix.jike.$name")) }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled("winter"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled("standard"))
        // Back closes the icon page, so the settings hub is on top for the next row tap.
        icons.onBackPressed()

        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java)[1])
        val keywords = page(driver, KeywordsFilterFragment::class.java)
        tap(keywords.findViewById(R.id.permanentButton))
        val words = page(driver, WordsFilterFragment::class.java)
        // Waiting for the list request makes sure the page has asked for its words before one is
        // added.
        assertTrue(waitFor { server.requests().any { it.contains("/wordfilter/permanent/list") } })
        typeInto(viewsOf(words.window.decorView, EditText::class.java).single(), "剧透")
        tap(words.findViewById(R.id.tvAdd))
        // The permanent add goes through a confirmation dialog, and its positive button sends the
        // word; the temporary add further down sends without one.
        tap((shownDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // account.filterWords is the server's stored list; each entry is a JSON object with
        // content and, for temporary words, expiresAt.
        assertTrue(waitFor { account.filterWords.any { it.get("content").asString == "剧透" } })
        assertTrue(waitFor { viewWithText(words.window.decorView, "剧透") != null })
        // A word of spaces only (typed once the added word has left the input): the server refuses it, the refusal
        // reaches no default handler and the page stays.
        val input = viewsOf(words.window.decorView, EditText::class.java).single()
        // An empty input means the added word has left the field, so the spaces are not appended
        // to it.
        assertTrue(waitFor { input.text.isEmpty() })
        val unhandled = mutableListOf<Throwable>()
        // Any error that no subscriber handles lands in this list instead of the default handler;
        // the finally block puts the default back for later steps and tests.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            typeInto(input, "  ")
            tap(words.findViewById(R.id.tvAdd))
            // The server's request log lines end with the status, so this waits for the add to be
            // answered with 400.
            assertTrue(waitFor { server.requests().any { it.contains("/wordfilter/permanent/add -> 400") } })
            // The predicate never holds, so this lets the refusal run its course for the whole
            // wait before the list of unhandled errors is checked.
            waitFor(2) { false }
            assertEquals("the refused word crashes the app", emptyList<Throwable>(), unhandled)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertFalse(words.isFinishing)
        words.onBackPressed()
        tap(keywords.findViewById(R.id.expiredButton))
        // The expired button opens a second WordsFilterFragment page, the temporary list; the
        // permanent page has been backed out of just before.
        val temporary = page(driver, WordsFilterFragment::class.java)
        typeInto(viewsOf(temporary.window.decorView, EditText::class.java).single(), "赛果")
        tap(temporary.findViewById(R.id.tvAdd))
        // A temporary word is stored with a non-empty expiresAt, which tells it apart from the
        // permanent one.
        assertTrue(waitFor { account.filterWords.any { it.get("content").asString == "赛果" && it.get("expiresAt").asString.isNotEmpty() } })
        assertTrue(waitFor { viewWithText(temporary.window.decorView, "赛果") != null })
        // The permanent word must not appear on the temporary page.
        assertTrue(viewWithText(temporary.window.decorView, "剧透") == null)
        // A week on the word has run out: the temporary page's footer lists it, and the clear button drops it.
        synchronized(server.state()) { account.filterWords.first { it.get("content").asString == "赛果" }.addProperty("expiresAt", "2020-01-01T00:00:00.000Z") }
        tap(temporary.findViewById(R.id.layGl))
        // The footer opens a new activity of the same class as the temporary page; it is told
        // apart by identity and by not finishing.
        val ran = driver.follow(10_000) { it !== temporary && it.javaClass == temporary.javaClass && !it.isFinishing }!!
        assertTrue(waitFor { viewWithText(ran.window.decorView, "赛果") != null })
        tap(ran.findViewById(R.id.tvClear))
        // The word must be gone from both the server's list and the screen before the test passes.
        assertTrue(waitFor { account.filterWords.none { it.get("content").asString == "赛果" } && viewWithText(ran.window.decorView, "赛果") == null })
    }

    @Test
    fun memberWatchesAFollowedUserSpeciallyAndRemovesThem() {
        mediaPlays()
        // Only me is a sponsor; the other account needs just a screen name to be found on its page
        // and in the list.
        val me = server.state().phoneAccount("86", "13800000025").apply { password = "secret-25"; profile.addProperty("isSponsor", true) }
        val other = server.state().phoneAccount("86", "13800000026").apply { screenName = "阿树" }
        // Set on the server before sign-in, so the profile opened below belongs to a followed
        // user.
        server.state().follow(me, other, true)
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000025", "secret-25")
        // Opens the profile by router link from the hub, addressed by the other account's
        // username.
        Router.handleUri(hub, Uri.parse("jike://page.jk/user/${other.username}"), null)
        val profile = driver.follow(10_000) { it is PersonalViewPagerActivity }!!
        assertTrue(waitFor { viewWithText(profile.window.decorView, "阿树") != null })
        val more = viewsOf(profile.window.decorView, PersonalActionBarLayout::class.java).first().findViewById<View>(R.id.ivMore)
        // The more button gets its listener only once the profile has loaded, so the click waits
        // for it.
        assertTrue(waitFor { more.hasOnClickListeners() })
        more.performClick()
        assertTrue(waitFor { shownDialog()?.let { viewWithText(it.window!!.decorView, profile.getString(R.string.special_watching)) } != null })
        // The menu entry is matched by the special_watching string resource, not by a fixed text.
        tap(tappable(viewWithText(shownDialog()!!.window!!.decorView, profile.getString(R.string.special_watching))!!))
        val add = page(driver, ParticularUserSettingFragment::class.java)
        // The third switch is the story pushes switch that the update page later finds on; the
        // footer then saves and closes the page.
        tap(viewsOf(add.window.decorView, SwitchCompat::class.java)[2])
        tap(add.findViewById(R.id.footerText))
        assertTrue(waitFor { add.isFinishing })

        // The settings hub is still below the profile, so its row 0 opens the special watching
        // list.
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java)[0])
        val list = page(driver, SpecialWatchingFragment::class.java)
        assertTrue(waitFor { viewWithText(list.window.decorView, "阿树") != null })
        // The row's tvAction opens the same settings page again, filled from the server's choices.
        tap(list.findViewById(R.id.tvAction))
        val update = page(driver, ParticularUserSettingFragment::class.java)
        val switches = viewsOf(update.window.decorView, SwitchCompat::class.java)
        // The third switch comes back on and the first off, as they were saved; the footer on this
        // page removes the user, so the row must leave the list.
        assertTrue(waitFor { switches[2].isChecked })
        assertFalse(switches[0].isChecked)
        tap(update.findViewById(R.id.footerText))
        assertTrue(waitFor { update.isFinishing && viewWithText(list.window.decorView, "阿树") == null })
    }

    @Test
    fun memberPicksAFollowedUserToWatchFromTheWatchingSearch() {
        mediaPlays()
        val me = server.state().phoneAccount("86", "13800000027").apply { password = "secret-27"; profile.addProperty("isSponsor", true) }
        server.state().follow(me, server.state().phoneAccount("86", "13800000028").apply { screenName = "阿林" }, true)
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000027", "secret-27")
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java)[0])
        val list = page(driver, SpecialWatchingFragment::class.java)
        // The add banner is tapped only once it shows, after the list has loaded.
        assertTrue(waitFor { list.findViewById<View>(R.id.flAdd)?.isShown == true })
        tap(tappable(list.findViewById(R.id.flAdd)))
        val search = driver.follow(10_000) { it is com.weltatix.jike.bu.search.ui.SearchSingleModeActivity }!!
        assertTrue(waitFor { viewWithText(search.window.decorView, "阿林") != null })
        // btnStatus on the found user's row picks them and opens the settings page for the new
        // watch.
        tap(search.findViewById(R.id.btnStatus))
        val add = page(driver, ParticularUserSettingFragment::class.java)
        tap(add.findViewById(R.id.footerText))
        // Saving closes the page and the list must now hold 阿林.
        assertTrue(waitFor { add.isFinishing && viewWithText(list.window.decorView, "阿林") != null })
    }
}
