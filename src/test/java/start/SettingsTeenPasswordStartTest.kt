package start

import account.PhonePasswordLogin
import android.os.Looper
import android.widget.EditText
import api.OtherApi
import app.account.AccountAppLike
import app.account2.AccountHelper
import app.account2.AccountService
import app.init.ServiceRegistry
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.bu.teen.TeenFeedActivity
import com.weltatix.jike.component.navigator.RgFragHubActivity
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.TeenForgetPasswordFragment
import ui.TeenGuideFragment
import ui.TeenPasswordFragment

/**
 * Teen mode left with its password: an account in teen mode starts on the teen feed, whose title opens the password
 * page (its forgotten-password page opens and closes); a wrong password is refused by the server, the app goes on and the mode stays, the password set turns it off and opens the
 * settings page. Set from the more page's 未成年人模式 row: the guide's button, the password typed twice, the server keeps
 * the mode and the teen feed opens.
 */
class SettingsTeenPasswordStartTest : StartFlow() {
    @Test
    fun teenModeTurnedOffWithItsPassword() {
        mediaPlays()
        val account = server.state().phoneAccount("86", "13800000020").apply { password = "secret-20" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000020", "secret-20")) }
        await { OtherApi.teenModeOn("2468").await(); ServiceRegistry.requireService(AccountService::class).fetchUser() }
        // The fetched account (now in teen mode) is stored on the main thread, where the start reads it: that work runs
        // before the start, as on a device the account is stored before the app is started again.
        assertTrue(until { AccountHelper.instance.isTeenModeEnabled() })
        shadowOf(Looper.getMainLooper()).idle()
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val feed = driver.follow(60_000) { it is TeenFeedActivity } as TeenFeedActivity
        assertTrue(waitFor { feed.findViewById<android.view.View>(com.weltatix.jike.R.id.tvCloseTeen)?.isShown == true })
        tap(feed.findViewById(com.weltatix.jike.R.id.tvCloseTeen))

        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is TeenPasswordFragment } }!!
        assertTrue(waitFor { viewWithText(page.window.decorView, "关闭未成年人模式") != null })
        // Forgot it: the page's button opens the forgotten-password page, whose button closes it.
        tap(page.findViewById(com.weltatix.jike.R.id.tvButton))
        val forgot = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is TeenForgetPasswordFragment } }!!
        tap(forgot.findViewById(com.weltatix.jike.R.id.tvButton))
        assertTrue(forgot.isFinishing)
        val pin = viewsOf(page.window.decorView, EditText::class.java).single()
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            typeInto(pin, "1357")
            assertTrue(waitFor { server.requests().any { it.contains("/teenMode/off") } })
            waitFor(2) { false }
            assertEquals("the refusal crashes the app", emptyList<Throwable>(), unhandled)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertTrue("teen-mode" in account.enabledFeatures)
        assertFalse(page.isFinishing)

        typeInto(pin, "2468")
        assertTrue(waitFor { "teen-mode" !in account.enabledFeatures })
        val settings = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is SettingsFragment } }
        assertTrue("ended on ${driver.trail}", settings != null)
        assertFalse(AccountHelper.instance.isTeenModeEnabled())
    }

    @Test
    fun teenModeSetFromTheMorePageWithAPassword() {
        mediaPlays()
        val account = signIn("13800000024")
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is com.weltatix.jike.bu.main.ui.MainActivity }!!
        app.router.Router.handleUri(main, android.net.Uri.parse("jike://page.jk/personalMore"), null)
        val more = driver.follow(10_000) { it is RgFragHubActivity }!!
        assertTrue(waitFor { viewWithText(more.window.decorView, "未成年人模式") != null })
        tap(tappable(viewWithText(more.window.decorView, "未成年人模式")!!))
        val guide = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is TeenGuideFragment } }!!
        tap(guide.findViewById(com.weltatix.jike.R.id.tvButton))
        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is TeenPasswordFragment } }!!
        val pin = viewsOf(page.window.decorView, EditText::class.java).single()
        typeInto(pin, "2468")
        tap(page.findViewById(com.weltatix.jike.R.id.tvButton))
        typeInto(pin, "2468")
        assertTrue(waitFor { "teen-mode" in account.enabledFeatures })
        assertTrue("ended on ${driver.trail}", driver.follow(10_000) { it is TeenFeedActivity } != null)
    }
}
