/*
 * Signs a phone account in before the app starts, waits for the main screen, plants a file in the
 * app's cache directory, then opens the settings page by its router link. It taps the storage row,
 * confirms the dialog and waits for the planted file to be deleted. The row is found by its
 * position, one below the third-party sharing row, so a change in the row order changes which row
 * is tapped.
 */
package start

import account.PhonePasswordLogin
import android.content.DialogInterface
import android.net.Uri
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Clearing the cache from the settings page (the storage row, confirmed in its dialog): the app's cache files go. */
class SettingsClearCacheStartTest : StartFlow() {
    @Test
    fun confirmedClearCacheEmptiesTheCacheDir() {
        mediaPlays()
        val app = RuntimeEnvironment.getApplication()
        server.state().phoneAccount("86", "13800000019").password = "secret-19"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000019", "secret-19")) }
        val driver = StartDriver(app)
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity } as MainActivity
        // Written only once the main screen is up, so only a clear started later can remove it;
        // mkdirs creates the images folder that writeText needs.
        val cached = File(app.cacheDir, "images/picture-1.jpg").apply { parentFile!!.mkdirs(); writeText("picture") }
        Router.handleUri(main, Uri.parse("jike://page.jk/settings"), null)
        val hub = driver.follow(10_000) { it is RgFragHubActivity } as RgFragHubActivity
        assertTrue(waitFor { hub.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } })
        val rows = viewsOf(hub.window.decorView, InflateSettingItemView::class.java)
        // The storage row is the one right after 第三方信息共享清单; indexOfFirst gives -1 when that title
        // is missing, which would make this tap row 0.
        tap(rows[rows.indexOfFirst { it.title.toString() == "第三方信息共享清单" } + 1])

        // The tap is expected to show the confirmation at once; the cast fails the test if the
        // shown dialog is no AppCompat AlertDialog.
        val dialog = shownDialog() as androidx.appcompat.app.AlertDialog
        // Checked just before confirming, so the file's removal follows the positive button and
        // not the row tap.
        assertTrue(cached.exists())
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { !cached.exists() })
    }
}
