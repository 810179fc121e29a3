package start

import account.PhonePasswordLogin
import android.net.Uri
import app.account.AccountAppLike
import app.router.Router
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.setting.ui.AboutFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The about page with its update check (jike://page.jk/about/autocheck): it shows the app's version, and the release
 * that the server offers as newer than the running app is offered in the update prompt.
 */
class SettingsAboutStartTest : StartFlow() {
    @Test
    fun aboutPageShowsVersionAndOffersTheNewerRelease() {
        val app = RuntimeEnvironment.getApplication()
        server.state().phoneAccount("86", "13800000018").password = "secret-18"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000018", "secret-18")) }
        val driver = StartDriver(app)
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity } as MainActivity
        // The main screen's own update check at start has asked (no release yet); the server now offers one.
        assertTrue(waitFor { server.requests().any { it.contains("/app/checkUpgrade") } })
        server.state().setConfig("latestRelease", JsonParser.parseString("""{"version": "99.1.0", "downloadUrl": "http://localhost/downloads/app-99.1.0.apk"}"""))
        Router.handleUri(main, Uri.parse("jike://page.jk/about/autocheck"), null)
        // Started by hand: the about screen's route checks for an update at once.
        val about = driver.start(shadowOf(app).nextStartedActivity)
        assertTrue((about as RgFragHubActivity).supportFragmentManager.fragments.any { it is AboutFragment })
        val version = app.getString(R.string.app_name) + " v7.56.16(2895)"
        assertTrue(textsShowing(about, version).any { it.startsWith(version) })

        assertTrue(waitFor { shownDialog()?.let { viewWithText(it.window!!.decorView, "发现新版本") } != null })
    }
}
