package start

import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.business.setting.ui.AboutFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The about page from the settings page's about row: it shows the app's version, and its 检查新版本 item offers the
 * release that the server offers as newer than the running app in the update prompt.
 */
class SettingsAboutStartTest : StartFlow() {
    @Test
    fun aboutPageShowsVersionAndOffersTheNewerRelease() {
        mediaPlays()
        val app = RuntimeEnvironment.getApplication()
        server.state().phoneAccount("86", "13800000018").password = "secret-18"
        val driver = StartDriver(app)
        val hub = openSettings(driver, "13800000018", "secret-18")
        // The main screen's own update check at start has asked (no release yet); the server now offers one.
        assertTrue(waitFor { server.requests().any { it.contains("/app/checkUpgrade") } })
        server.state().setConfig("latestRelease", JsonParser.parseString("""{"version": "99.1.0", "downloadUrl": "http://localhost/downloads/app-99.1.0.apk"}"""))
        // The about row: the fourth before the collected-information row (about, join us, agreement, privacy).
        val rows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        tap(rows[rows.indexOfFirst { it.title.toString() == "个人信息收集清单" } - 4])
        val about = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is AboutFragment } }!!
        val version = app.getString(R.string.app_name) + " v7.56.16(2895)"
        assertTrue(textsShowing(about, version).any { it.startsWith(version) })
        assertTrue(shownDialog() == null)

        tap(tappable(viewWithText(about.window.decorView, "检查新版本")!!))
        assertTrue(waitFor { shownDialog()?.let { viewWithText(it.window!!.decorView, "发现新版本") } != null })
    }
}
