/*
 * Signs in through Robolectric, opens the display settings from the settings page and then their
 * personalized recommendation page, where turning the only switch off must reach the fake server's
 * account preferences. Each new page is a separate RgFragHubActivity, so the test follows it
 * through the driver before looking for views.
 */
package start

import androidx.appcompat.widget.SwitchCompat
import com.weltatix.jike.R
import com.weltatix.jike.business.setting.ui.PersonalizedRecommendationFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Personalized recommendation from the settings page, through the display settings' first row: its switch, shown on
 * as the server holds it, turned off is kept by the server among the account's preferences.
 */
class SettingsPersonalizedStartTest : StartFlow() {
    @Test
    fun personalizedRecommendationTurnedOffIsKeptByTheServer() {
        mediaPlays()
        val app = RuntimeEnvironment.getApplication()
        val account = server.state().phoneAccount("86", "13800000018").apply { password = "secret-18" }
        val driver = StartDriver(app)
        val hub = openSettings(driver, "13800000018", "secret-18")
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == "内容展示偏好设置" })
        // The display settings open in another RgFragHubActivity, so the hub itself is excluded;
        // `!!` fails the test if none starts within the wait.
        val display = driver.follow(10_000) { it is RgFragHubActivity && it !== hub }!!
        // The row may appear only after the page fills in, so the test waits here before tapping.
        assertTrue(waitFor { viewWithText(display.window.decorView, app.getString(R.string.manage_personalized_recommendation)) != null })
        tap(tappable(viewWithText(display.window.decorView, app.getString(R.string.manage_personalized_recommendation))!!))

        // Both pages are RgFragHubActivity, so this one is told apart by the fragment it holds.
        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is PersonalizedRecommendationFragment } }!!
        // A lambda, so each check looks the switch up again in the current view tree; single()
        // fails unless the page has exactly one switch.
        val switch = { viewsOf(page.window.decorView, SwitchCompat::class.java).single() }
        assertTrue(waitFor { switch().isChecked })
        tap(switch())
        // The server's record is waited on first; the switch is then checked to agree with it.
        assertTrue(waitFor { !account.preferences.get("personalizedRecommendationOn").asBoolean })
        assertFalse(switch().isChecked)
    }
}
