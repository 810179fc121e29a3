/*
 * Signs in through `openSettings` and opens the theme page from the settings rows. It picks the
 * third of its three options and checks the night mode in four places: `AppCompatDelegate`'s
 * default, `AppSettings`, the shown activity's configuration, and which radio button is checked.
 */
package start

import android.content.res.Configuration
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import app.limit.AppSettings
import com.weltatix.jike.business.setting.ui.ThemeSettingFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The theme page from the settings page (two rows above the display settings): the dark option turns the app dark
 * and is kept in the app's settings store, so the page shows it chosen.
 */
class SettingsThemeStartTest : StartFlow() {
    @Test
    fun darkThemeChosenTurnsTheAppDarkAndIsKept() {
        mediaPlays()
        server.state().phoneAccount("86", "13800000017").password = "secret-17"
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000017", "secret-17")
        val settingsRows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        // The row two above the display-preference row is tapped. For example, if that title is
        // row 5, row 3 opens. If the title is missing, `indexOfFirst` gives -1 and the index -3
        // throws.
        tap(settingsRows[settingsRows.indexOfFirst { it.title.toString() == "内容展示偏好设置" } - 2])

        val theme = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is ThemeSettingFragment } }!!
        // Each call follows the theme hub again instead of reusing `theme`, so the radio buttons
        // it reads come from whatever activity is current after the night-mode change.
        val options = { viewsOf(driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is ThemeSettingFragment } }!!.window.decorView, RadioButton::class.java) }
        assertEquals(3, viewsOf(theme.window.decorView, RadioButton::class.java).size)
        tap(tappable(options()[2]))
        // This waits instead of asserting at once, since the mode may change only after the
        // click's work runs.
        assertTrue(waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppSettings.CURRENT_NIGHT_MODE)
        val shown = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is ThemeSettingFragment } }!!
        // Kotlin's infix `and` binds tighter than `==`, so the night bits of `uiMode` are masked
        // first and then compared.
        assertTrue(waitFor { shown.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES })
        // Only the third option is checked, so the page shows the kept choice.
        assertTrue(waitFor { options().map { it.isChecked } == listOf(false, false, true) })
    }
}
